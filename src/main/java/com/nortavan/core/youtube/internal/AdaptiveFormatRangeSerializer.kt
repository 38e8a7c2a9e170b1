/*
 * Converts the Range pair of start and end strings to and from any kotlinx.serialization format,
 * and AdaptiveFormatSerializer uses it for its initRange and indexRange elements. The descriptor
 * puts start at index 0 and end at index 1. deserialize records each index it reads as a bit in
 * seen and rejects input that lacks either one. serialize always writes both strings in index
 * order.
 */
package com.nortavan.core.youtube.internal

import com.nortavan.core.youtube.internal.DataDecodable.Streaming.AdaptiveFormat.Range
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AdaptiveFormatRangeSerializer : GeneratedSerializer<Range> {
    /**
     * Element order here sets the indices 0 and 1 that deserialize, serialize and childSerializers
     * all rely on; reordering one without the others would swap the two fields.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.nortavan.core.youtube.internal.DataDecodable.Streaming.AdaptiveFormat.Range") {
            element("start", String.serializer().descriptor)
            element("end", String.serializer().descriptor)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
        )
    }

    override fun deserialize(decoder: Decoder): Range {
        var shouldDecodeElements = true
        var seen = 0
        var start: String? = null
        var end: String? = null
        decoder.decodeStructure(descriptor) {
            // Formats that decode sequentially deliver every element in descriptor order, so both
            // are read directly, seen becomes 0x3 and the loop below exits at once.
            if (decodeSequentially()) {
                shouldDecodeElements = false
                start = decodeStringElement(descriptor, 0)
                end = decodeStringElement(descriptor, 1)
                seen = 0x3
            }
            while (true) {
                // Otherwise the format names each element's index; a repeated key overwrites the
                // earlier value, and an index outside 0..1 raises UnknownFieldException.
                val index = if (shouldDecodeElements) decodeElementIndex(descriptor) else break
                when (index) {
                    0 -> {
                        start = decodeStringElement(descriptor, 0)
                        seen = seen or 0x1
                    }

                    1 -> {
                        end = decodeStringElement(descriptor, 1)
                        seen = seen or 0x2
                    }

                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Both elements are required
        if ((seen and 0x3) != 0x3) {
            // For example, input with only start leaves seen at 0x1, so seen and 0x3 is 0x1, and
            // MissingFieldException reports end.
            throwMissingFieldException(seen, 0x3, descriptor)
        }
        return Range(
            start = requireNotNull(start) { "start is required but it was missing" },
            end = requireNotNull(end) { "end is required but it was missing" },
        )
    }

    override fun serialize(encoder: Encoder, value: Range) =
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.start)
            encodeStringElement(descriptor, 1, value.end)
        }
}
