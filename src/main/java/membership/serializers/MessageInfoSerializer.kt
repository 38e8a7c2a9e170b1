/*
 * Converts MessageInfo to and from a two-element structure: unread as an Int at index 0 and plus
 * as a Boolean at index 1, both non-optional. Encoding delegates to the class's
 * write$Self$FAMembershipCore_release. Decoding gathers the two values either in order or by index
 * and tracks arrivals in a bit mask, which goes to the constructor along with the values.
 */
package membership.serializers

import com.nortavan.idt.membership.core.serializables.MessageInfo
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
object MessageInfoSerializer : GeneratedSerializer<MessageInfo> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.nortavan.idt.membership.core.serializables.MessageInfo", this, 2).also { kSerialClassDesc -> kSerialClassDesc.addElement("unread", false)
            kSerialClassDesc.addElement("plus", false) }

    /**
     * Entries follow element order: Int for unread, then Boolean for plus.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), Boolean.serializer())

    override fun serialize(encoder: Encoder, value: MessageInfo) {
        val output = encoder.beginStructure(descriptor)
        MessageInfo.`write$Self$FAMembershipCore_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): MessageInfo {
        // These defaults, 0 and false, remain whenever an element never arrives.
        var unread = 0
        var plus = false
        // Bit mask of the elements that were read
        var seen = 0
        val input = decoder.beginStructure(descriptor)
        if (input.decodeSequentially()) {
            unread = input.decodeIntElement(descriptor, 0)
            plus = input.decodeBooleanElement(descriptor, 1)
            // 3 is binary 11, meaning bits 0 and 1 are set and both elements were read.
            seen = 3
        } else {
            var decoding = true
            while (decoding) {
                val index = input.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    0 -> {
                        unread = input.decodeIntElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        plus = input.decodeBooleanElement(descriptor, 1)
                        // For example, input carrying only plus yields seen 2 with unread still 0.
                        // Input carrying both yields 1 or 2 = 3.
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // The arguments are the mask, the two values and a trailing null.
        return MessageInfo(seen, unread, plus, null)
    }
}
