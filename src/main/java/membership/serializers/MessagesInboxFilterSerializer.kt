/*
 * Converts MessagesInboxFilter to and from a structure of two non-optional elements: label, a
 * string that may be null, and limit, an Int. Writing delegates to the class's
 * write$Self$FAMembershipCore_release between beginStructure and endStructure. Reading collects
 * both values in order or by index and records arrivals in a bit mask. It then passes the mask,
 * label, limit and a trailing null to the constructor.
 */
package membership.serializers

import com.nortavan.idt.membership.core.serializables.MessagesInboxFilter
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object MessagesInboxFilterSerializer : GeneratedSerializer<MessagesInboxFilter> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.nortavan.idt.membership.core.serializables.MessagesInboxFilter", this, 2).also { kSerialClassDesc -> kSerialClassDesc.addElement("label", false)
            kSerialClassDesc.addElement("limit", false) }

    /**
     * label's serializer is nullable, so an element that is present may still carry null. limit
     * uses the plain Int serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable, Int.serializer())

    override fun serialize(encoder: Encoder, value: MessagesInboxFilter) {
        val output = encoder.beginStructure(descriptor)
        MessagesInboxFilter.`write$Self$FAMembershipCore_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): MessagesInboxFilter {
        var string: String? = null
        // limit stays 0 if its element never arrives.
        var limit = 0
        // Bit mask of the elements that were read
        var seen = 0
        val input = decoder.beginStructure(descriptor)
        if (input.decodeSequentially()) {
            // In-order reads pass null as previousValue because nothing has been decoded yet.
            string = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
            limit = input.decodeIntElement(descriptor, 1)
            seen = 3
        } else {
            var decoding = true
            while (decoding) {
                val index = input.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    0 -> {
                        // Bit 1 marks label as read even when its value is null. A null label and
                        // a missing one therefore differ only in the mask.
                        string = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), string)
                        seen = seen or 1
                    }
                    1 -> {
                        limit = input.decodeIntElement(descriptor, 1)
                        // For example, input holding only limit = 20 gives seen 2, label null and
                        // limit 20.
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        return MessagesInboxFilter(seen, string, limit, null)
    }
}
