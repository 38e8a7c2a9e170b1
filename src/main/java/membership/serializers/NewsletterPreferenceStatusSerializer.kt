/*
 * Converts NewsletterPreferenceStatus to and from a structure whose only element,
 * "subscriptionGroups", is required and is held in the local items while decoding. The element's
 * serializer is read from NewsletterPreferenceStatus.`$childSerializers` index 0, both in
 * deserialize and in childSerializers(), so the two stay in agreement. Encoding opens a structure,
 * lets the class's writer method emit the field, and closes it. Decoding fills items, sets bit 0
 * of seen, and passes both to the constructor.
 */
@file:OptIn(InternalSerializationApi::class)

package membership.serializers

import com.nortavan.idt.membership.core.serializables.NewsletterPreferenceStatus
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object NewsletterPreferenceStatusSerializer : GeneratedSerializer<NewsletterPreferenceStatus> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.nortavan.idt.membership.core.serializables.NewsletterPreferenceStatus",
        generatedSerializer = this,
        elementsCount = 1,
    ).apply {
        // "subscriptionGroups" is the key matched on input and written on output. Passing false
        // marks it as not optional in the descriptor.
        addElement("subscriptionGroups", false)
    }

    override fun serialize(encoder: Encoder, value: NewsletterPreferenceStatus) {
        encoder.beginStructure(descriptor).apply {
            NewsletterPreferenceStatus.`write$Self$FAMembershipCore_release`(value, this, descriptor)
            endStructure(this@NewsletterPreferenceStatusSerializer.descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): NewsletterPreferenceStatus {
        // One bit per element that was read
        var seen = 0
        var items: List<*>? = null

        decoder.beginStructure(descriptor).apply {
            val childSerializers = NewsletterPreferenceStatus.`$childSerializers`
            // Sequential formats skip decodeElementIndex, so the element is read at the fixed
            // index 0 and seen is set to 1 outright.
            if (decodeSequentially()) {
                items = decodeSerializableElement(
                    descriptor = descriptor,
                    index = 0,
                    deserializer = childSerializers[0],
                    previousValue = null,
                ) as List<*>?
                seen = 1
            } else {
                loop@ while (true) {
                    // Any index other than 0 or DECODE_DONE throws UnknownFieldException.
                    when (val i = decodeElementIndex(descriptor)) {
                        0 -> {
                            items = decodeSerializableElement(
                                descriptor = descriptor,
                                index = i,
                                deserializer = childSerializers[0],
                                previousValue = items,
                            ) as List<*>?
                            seen = 1
                        }

                        CompositeDecoder.DECODE_DONE -> break@loop
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
            // The structure is closed with the same descriptor that opened it, after the loop has
            // consumed every key.
            endStructure(this@NewsletterPreferenceStatusSerializer.descriptor)
        }

        // When no key arrived, seen is 0 and items is null; the constructor receives both along
        // with a trailing null.
        return NewsletterPreferenceStatus(
            seen,
            items,
            null,
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(NewsletterPreferenceStatus.`$childSerializers`[0])
    }
}
