/*
 * Reads and writes LoginTokenSerializable as a structure with one required string, loginToken.
 * Writing delegates the fields to the class's write$Self$FAMembershipCore_release between
 * beginStructure and endStructure. Reading takes the token sequentially or through an index loop
 * and notes in a bit mask whether it was found. It then builds the object from that mask, the
 * token and a final null.
 */
package membership.serializers

import com.nortavan.idt.membership.core.serializables.LoginTokenSerializable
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
object LoginTokenSerializer : GeneratedSerializer<LoginTokenSerializable> {
    /**
     * The false passed to addElement marks loginToken as not optional. The serial name is the
     * class's full name.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.nortavan.idt.membership.core.serializables.LoginTokenSerializable", this, 1).also { kSerialClassDesc -> kSerialClassDesc.addElement("loginToken", false) }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun serialize(encoder: Encoder, value: LoginTokenSerializable) {
        val output = encoder.beginStructure(descriptor)
        LoginTokenSerializable.`write$Self$FAMembershipCore_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): LoginTokenSerializable {
        var string: String? = null
        // Bit mask of the elements that were read
        var seen = 0
        val input = decoder.beginStructure(descriptor)
        // This branch runs when the decoder guarantees elements in order, so index 0 is read
        // directly and marked seen.
        if (input.decodeSequentially()) {
            string = input.decodeStringElement(descriptor, 0)
            seen = 1
        } else {
            var decoding = true
            while (decoding) {
                val index = input.decodeElementIndex(descriptor)
                when (index) {
                    // DECODE_DONE ends the loop, and indices other than 0 raise
                    // UnknownFieldException.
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
        // With no token in the input, seen stays 0 and the token argument is null.
        return LoginTokenSerializable(seen, string, null)
    }
}
