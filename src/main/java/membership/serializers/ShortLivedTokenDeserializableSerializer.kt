/*
 * Handles ShortLivedTokenDeserializable as a structure with one string element, token, at index 0.
 * serialize places the class's write$Self between the beginStructure and endStructure calls.
 * deserialize decodes the token in sequential or indexed mode, tracks whether it was present with
 * bit 0x1, and builds the result through the class's constructor that takes the mask.
 */
@file:OptIn(InternalSerializationApi::class)

package membership.serializers

import com.nortavan.idt.membership.core.serializables.ShortLivedTokenDeserializable
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ShortLivedTokenDeserializableSerializer : GeneratedSerializer<ShortLivedTokenDeserializable> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.nortavan.idt.membership.core.serializables.ShortLivedTokenDeserializable", this, 1).apply {
            // token is the only element. Its name is the key that formats read and write.
            addElement("token", false)
        }

    override fun serialize(encoder: Encoder, value: ShortLivedTokenDeserializable) {
        val compositeOutput = encoder.beginStructure(descriptor)
        ShortLivedTokenDeserializable.`write$Self`(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ShortLivedTokenDeserializable {
        val dec = decoder.beginStructure(descriptor)
        var local0: String? = null
        var bitMask0 = 0

        // In sequential mode the single element is read directly, and the mask becomes 0x1 with no
        // index check.
        if (dec.decodeSequentially()) {
            local0 = dec.decodeStringElement(descriptor, 0)
            bitMask0 = 0x1
        } else {
            var READING = true
            while (READING) {
                // On the indexed path, -1 ends the structure, index 0 stores the token and sets
                // its bit, and any other index throws UnknownFieldException.
                val index = dec.decodeElementIndex(descriptor)
                if (index == -1) {
                    break
                } else {
                    when (index) {
                        0 -> {
                            val string = dec.decodeStringElement(descriptor, 0)
                            local0 = string
                            bitMask0 = bitMask0 or 0x1
                        }

                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        dec.endStructure(descriptor)
        // If the input had no token, the constructor receives mask 0 and a null value. Otherwise
        // it receives 0x1 and the decoded string.
        return ShortLivedTokenDeserializable(
            bitMask0,
            local0,
            null // serialization constructor marker
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer()
    )
}
