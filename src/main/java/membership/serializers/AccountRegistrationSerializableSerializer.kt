/*
 * Encodes and decodes AccountRegistrationSerializable as a one-element structure whose only field
 * is the string registrationToken. Writing is passed to the class's write$Self between the
 * structure's begin and end calls. Reading fills the token and sets bit 0x1 for it, then builds
 * the object through the constructor that takes the mask first. The element index 0 is shared by
 * the descriptor, the decode loop and childSerializers.
 */
@file:OptIn(InternalSerializationApi::class)

package membership.serializers

import com.nortavan.idt.membership.core.serializables.AccountRegistrationSerializable
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object AccountRegistrationSerializableSerializer : GeneratedSerializer<AccountRegistrationSerializable> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.nortavan.idt.membership.core.serializables.AccountRegistrationSerializable", this, 1).apply {
            // The serial name registrationToken is the key that formats read and write. Renaming
            // it changes the input that deserialize accepts.
            addElement("registrationToken", false)
        }

    override fun serialize(encoder: Encoder, value: AccountRegistrationSerializable) {
        val compositeOutput = encoder.beginStructure(descriptor)
        AccountRegistrationSerializable.`write$Self`(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AccountRegistrationSerializable {
        val dec = decoder.beginStructure(descriptor)
        var local0: String? = null
        var bitMask0 = 0

        // In sequential mode the decoder gives no indices, so element 0 is read directly and its
        // bit is set unconditionally.
        if (dec.decodeSequentially()) {
            local0 = dec.decodeStringElement(descriptor, 0)
            bitMask0 = 0x1
        } else {
            var READING = true
            while (READING) {
                // On the index path, -1 ends the loop. Each read of index 0 overwrites local0, and
                // any other index throws UnknownFieldException.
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
        // If the token never appeared, the constructor receives mask 0 and a null local0.
        return AccountRegistrationSerializable(
            bitMask0,
            local0,
            null // serialization constructor marker
        )
    }

    /**
     * There is one entry, the plain String serializer, at the same index as the descriptor's
     * element.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer()
    )
}
