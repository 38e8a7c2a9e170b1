/*
 * Reads and writes AccountRegistrationDeserializable as a structure that holds one string element,
 * registrationToken, at index 0. serialize puts the class's write$Self call between beginStructure
 * and endStructure. deserialize collects the token and a one-bit presence mask and hands both to
 * the class's mask constructor. The descriptor, the decode loop and childSerializers all agree on
 * that single index.
 */
@file:OptIn(InternalSerializationApi::class)

package membership.serializers

import com.nortavan.idt.membership.core.serializables.AccountRegistrationDeserializable
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object AccountRegistrationDeserializableSerializer : GeneratedSerializer<AccountRegistrationDeserializable> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.nortavan.idt.membership.core.serializables.AccountRegistrationDeserializable", this, 1).apply {
            // This is the only element. Any other index that reaches deserialize raises
            // UnknownFieldException.
            addElement("registrationToken", false)
        }

    override fun serialize(encoder: Encoder, value: AccountRegistrationDeserializable) {
        val compositeOutput = encoder.beginStructure(descriptor)
        AccountRegistrationDeserializable.`write$Self`(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AccountRegistrationDeserializable {
        val dec = decoder.beginStructure(descriptor)
        var local0: String? = null
        var bitMask0 = 0

        // Sequential decoders supply the single element directly, so the mask is set to 0x1
        // without reading an index.
        if (dec.decodeSequentially()) {
            local0 = dec.decodeStringElement(descriptor, 0)
            bitMask0 = 0x1
        } else {
            var READING = true
            while (READING) {
                // The loop runs until the decoder returns -1. An empty structure leaves local0
                // null and the mask at 0. A repeated token keeps the last value read.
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
        // The mask is 0x1 when the token was read and 0 when it was absent. It goes to the
        // constructor with the decoded value and a null marker argument.
        return AccountRegistrationDeserializable(
            bitMask0,
            local0,
            null // serialization constructor marker
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer()
    )
}
