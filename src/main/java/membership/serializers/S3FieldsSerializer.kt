/*
 * Converts S3Fields to and from a structure of eight required string elements. The serial names
 * match the form fields of an Amazon S3 presigned POST: key, bucket, the X-Amz-* fields and
 * Policy. deserialize reads each string into its own local and sets bit 1 shl index in a mask,
 * then passes the mask and the eight values to the class's mask constructor. serialize passes the
 * field writing to the class's write$Self. The descriptor, the decode cases and childSerializers
 * all share the index order 0 to 7.
 */
@file:OptIn(InternalSerializationApi::class)

package membership.serializers

import com.nortavan.idt.membership.core.serializables.S3Fields
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object S3FieldsSerializer : GeneratedSerializer<S3Fields> {
    /**
     * The element count 8 must equal the number of addElement calls. Index order is key 0, bucket
     * 1, X-Amz-Algorithm 2, X-Amz-Credential 3, X-Amz-Date 4, X-Amz-Security-Token 5, Policy 6 and
     * X-Amz-Signature 7.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.nortavan.idt.membership.core.serializables.S3Fields", this, 8).apply {
            addElement("key", false)
            addElement("bucket", false)
            // These names keep their hyphens and capitals exactly, because the format matches
            // element keys by these strings.
            addElement("X-Amz-Algorithm", false)
            addElement("X-Amz-Credential", false)
            addElement("X-Amz-Date", false)
            addElement("X-Amz-Security-Token", false)
            addElement("Policy", false)
            addElement("X-Amz-Signature", false)
        }

    override fun serialize(encoder: Encoder, value: S3Fields) {
        val compositeOutput = encoder.beginStructure(descriptor)
        S3Fields.`write$Self`(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): S3Fields {
        val dec = decoder.beginStructure(descriptor)
        var local0: String? = null
        var local1: String? = null
        var local2: String? = null
        var local3: String? = null
        var local4: String? = null
        var local5: String? = null
        var local6: String? = null
        var local7: String? = null
        var bitMask0 = 0

        // Sequential decoding reads all eight strings in index order, so every bit is set: 2^8 - 1
        // = 0xff.
        if (dec.decodeSequentially()) {
            local0 = dec.decodeStringElement(descriptor, 0)
            local1 = dec.decodeStringElement(descriptor, 1)
            local2 = dec.decodeStringElement(descriptor, 2)
            local3 = dec.decodeStringElement(descriptor, 3)
            local4 = dec.decodeStringElement(descriptor, 4)
            local5 = dec.decodeStringElement(descriptor, 5)
            local6 = dec.decodeStringElement(descriptor, 6)
            local7 = dec.decodeStringElement(descriptor, 7)
            bitMask0 = 0xff
        } else {
            loop@ while (true) {
                // Fields may arrive in any order until -1. For example, input that has only key,
                // bucket and Policy gives 0x1 or 0x2 or 0x40 = 0x43, and the five other locals
                // stay null. A repeated field keeps its last value.
                val index = dec.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> break@loop
                    0 -> {
                        val string = dec.decodeStringElement(descriptor, 0)
                        local0 = string
                        bitMask0 = bitMask0 or 0x1
                    }
                    1 -> {
                        val string = dec.decodeStringElement(descriptor, 1)
                        local1 = string
                        bitMask0 = bitMask0 or 0x2
                    }
                    2 -> {
                        val string = dec.decodeStringElement(descriptor, 2)
                        local2 = string
                        bitMask0 = bitMask0 or 0x4
                    }
                    3 -> {
                        val string = dec.decodeStringElement(descriptor, 3)
                        local3 = string
                        bitMask0 = bitMask0 or 0x8
                    }
                    4 -> {
                        val string = dec.decodeStringElement(descriptor, 4)
                        local4 = string
                        bitMask0 = bitMask0 or 0x10
                    }
                    5 -> {
                        val string = dec.decodeStringElement(descriptor, 5)
                        local5 = string
                        bitMask0 = bitMask0 or 0x20
                    }
                    6 -> {
                        val string = dec.decodeStringElement(descriptor, 6)
                        local6 = string
                        bitMask0 = bitMask0 or 0x40
                    }
                    7 -> {
                        val string = dec.decodeStringElement(descriptor, 7)
                        local7 = string
                        bitMask0 = bitMask0 or 0x80
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        dec.endStructure(descriptor)
        // Arguments follow descriptor order, with the mask first and a null marker last.
        return S3Fields(
            bitMask0,
            local0,
            local1,
            local2,
            local3,
            local4,
            local5,
            local6,
            local7,
            null // serialization constructor marker
        )
    }

    /**
     * Eight non-nullable String serializers, one for each element, at the descriptor's indices.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer()
    )
}
