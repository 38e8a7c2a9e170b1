/*
 * Maps LoginRegistrationSerializable to and from a one-element structure holding the required
 * string registrationToken. Encoding wraps the class's own write$Self$FAMembershipCore_release in
 * beginStructure and endStructure. Decoding reads the token either in fixed order or by element
 * index and keeps a bit mask of what arrived. It then hands the mask, the token and a trailing
 * null to the class constructor.
 */
package membership.serializers

import com.nortavan.idt.membership.core.serializables.LoginRegistrationSerializable
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object LoginRegistrationSerializer : GeneratedSerializer<LoginRegistrationSerializable> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.nortavan.idt.membership.core.serializables.LoginRegistrationSerializable", this, 1).apply {
        addElement("registrationToken", false)
    }

    /**
     * The array is indexed like the descriptor, so element 0 maps to String.serializer().
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun serialize(encoder: Encoder, value: LoginRegistrationSerializable) {
        val output = encoder.beginStructure(descriptor)
        LoginRegistrationSerializable.`write$Self$FAMembershipCore_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): LoginRegistrationSerializable {
        var string: String? = null
        // Bit mask of the elements that were read
        var seen = 0
        val input = decoder.beginStructure(descriptor)
        // Sequential mode is a format's promise that every element comes in descriptor order, so
        // no index is asked for.
        if (input.decodeSequentially()) {
            string = input.decodeStringElement(descriptor, 0)
            seen = 1
        } else {
            var decoding = true
            while (decoding) {
                val index = input.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    0 -> {
                        string = input.decodeStringElement(descriptor, 0)
                        seen = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // When the input held no token, seen is 0 and string is null.
        return LoginRegistrationSerializable(seen, string, null)
    }
}
