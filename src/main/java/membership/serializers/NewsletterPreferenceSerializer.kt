/*
 * Converts NewsletterPreference to and from a structure with two non-optional elements. emailState
 * is a string at index 0, and subscriptionGroups at index 1 is handled by the serializer the class
 * keeps in its own $childSerializers array. Encoding passes the fields to the class's
 * write$Self$FAMembershipCore_release. Decoding reads both values in order or by index, tracks
 * them in a bit mask and builds the object from the mask, the values and a trailing null.
 */
package membership.serializers

import com.nortavan.idt.membership.core.serializables.NewsletterPreference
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
object NewsletterPreferenceSerializer : GeneratedSerializer<NewsletterPreference> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.nortavan.idt.membership.core.serializables.NewsletterPreference", this, 2).also { kSerialClassDesc -> kSerialClassDesc.addElement("emailState", false)
            kSerialClassDesc.addElement("subscriptionGroups", false) }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Only entry 1 of $childSerializers is used here; emailState gets String.serializer()
        // directly.
        val serializer = NewsletterPreference.`$childSerializers`[1]
        return arrayOf(String.serializer(), serializer)
    }

    override fun serialize(encoder: Encoder, value: NewsletterPreference) {
        val output = encoder.beginStructure(descriptor)
        NewsletterPreference.`write$Self$FAMembershipCore_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }

    /**
     * The suppression covers casting entry 1 to KSerializer<List<*>?>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): NewsletterPreference {
        val input = decoder.beginStructure(descriptor)
        // The class's array is read once and reused for both decoding paths.
        val array = NewsletterPreference.`$childSerializers`
        var string: String? = null
        var list: List<*>? = null
        // Bit mask of the elements that were read
        var seen = 0
        if (input.decodeSequentially()) {
            string = input.decodeStringElement(descriptor, 0)
            // The list is decoded by the class-supplied serializer, and sequential mode sets both
            // mask bits at once.
            list = input.decodeSerializableElement(descriptor, 1, array[1] as KSerializer<List<*>?>, null)
            seen = 3
        } else {
            var decoding = true
            while (decoding) {
                val index = input.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    0 -> {
                        string = input.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        // The earlier list is passed as previousValue, so a format may merge a
                        // repeated element with it instead of replacing it.
                        list = input.decodeSerializableElement(descriptor, 1, array[1] as KSerializer<List<*>?>, list)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // seen 1 means only emailState arrived, 2 means only subscriptionGroups arrived, and 3
        // means both did. Absent values stay null.
        return NewsletterPreference(seen, string, list, null)
    }
}
