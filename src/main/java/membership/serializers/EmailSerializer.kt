/*
 * Converts EmailSerializable to and from a structure with the single string element email at index
 * 0. serialize passes the field writing to the class's write$Self inside one structure.
 * deserialize reads the email by either decoding protocol, records bit 0x1 when the email is
 * present, and builds the object through the constructor that takes the mask.
 */
@file:OptIn(InternalSerializationApi::class)

package membership.serializers

import com.nortavan.idt.membership.core.serializables.EmailSerializable
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object EmailSerializer : GeneratedSerializer<EmailSerializable> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.nortavan.idt.membership.core.serializables.EmailSerializable", this, 1).apply {
            // The serial name email is the key that formats read and write for this element.
            addElement("email", false)
        }

    override fun serialize(encoder: Encoder, value: EmailSerializable) {
        val compositeOutput = encoder.beginStructure(descriptor)
        EmailSerializable.`write$Self`(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): EmailSerializable {
        val dec = decoder.beginStructure(descriptor)
        var local0: String? = null
        var bitMask0 = 0

        // The sequential protocol reads element 0 without asking for its index, so the mask is set
        // straight to 0x1.
        if (dec.decodeSequentially()) {
            local0 = dec.decodeStringElement(descriptor, 0)
            bitMask0 = 0x1
        } else {
            var READING = true
            while (READING) {
                // When the decoder returns -1, reading stops. Each index 0 overwrites local0, and
                // an unknown index throws UnknownFieldException.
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
        // Without an email element, this constructor call receives mask 0 and a null value.
        return EmailSerializable(
            bitMask0,
            local0,
            null // serialization constructor marker
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer()
    )
}
