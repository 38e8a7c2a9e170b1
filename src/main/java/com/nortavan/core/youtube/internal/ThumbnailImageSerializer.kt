/*
 * Reads and writes one thumbnail image entry: a required url string plus required integer width
 * and height, at indices 0, 1 and 2. Encoding delegates to write$Self between beginStructure and
 * endStructure. Decoding tracks seen keys in a bit mask and passes it with the three values to the
 * ThumbnailImage constructor. Width and height start at 0, so a missing dimension arrives as 0
 * with its bit clear.
 */
package com.nortavan.core.youtube.internal

import com.nortavan.core.youtube.internal.DataDecodable.Details.Thumbnail.ThumbnailImage
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object ThumbnailImageSerializer : GeneratedSerializer<ThumbnailImage> {

    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor(
        serialName = "com.nortavan.core.youtube.internal.DataDecodable.Details.Thumbnail.Thumbnail",
        generatedSerializer = ThumbnailImageSerializer,
        elementsCount = 3
    ) {
        init {
            addElement("url", false)
            addElement("width", false)
            addElement("height", false)
        }
    }

    /**
     * The order must match the descriptor: the String serializer for url, then Int serializers for
     * width and height.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            Int.serializer(),
            Int.serializer(),
        )
    }

    override fun serialize(encoder: Encoder, value: ThumbnailImage) {
        val descriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        ThumbnailImage.`write$Self`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ThumbnailImage {
        // Bit mask of the fields that were read
        var field: Int
        val descriptor = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var url: String? = null
        var width = 0
        var height = 0
        // num (2) is the index of height; num2 (1) is both the index of width and the bit value
        // for url at index 0.
        val num = 2
        val num2 = 1
        val descriptor2 = descriptor
        if (composite.decodeSequentially()) {
            url = composite.decodeStringElement(descriptor2, 0)
            width = composite.decodeIntElement(descriptor2, num2)
            height = composite.decodeIntElement(descriptor2, num)
            // Sequential mode reads all three elements in order, so the mask is 7 (bits 1, 2 and
            // 4).
            field = 7
        } else {
            var z = true
            field = 0
            while (z) {
                val d02 = composite.decodeElementIndex(descriptor2)
                // The loop ends at -1 (DECODE_DONE); an entry carrying only url and height yields
                // 1 + 4 = 5.
                if (d02 == -1) {
                    z = false
                } else if (d02 == 0) {
                    url = composite.decodeStringElement(descriptor2, 0)
                    field = field or num2
                } else if (d02 == num2) {
                    // Here the bit is set before the read. If decodeIntElement throws, the method
                    // exits and the mask is discarded, so this order has no effect.
                    field = field or 2
                    width = composite.decodeIntElement(descriptor2, num2)
                } else if (d02 != num) {
                    // Any index other than 0, 1 or 2 aborts decoding.
                    throw UnknownFieldException(d02)
                } else {
                    height = composite.decodeIntElement(descriptor2, num)
                    field = field or 4
                }
            }
        }
        composite.endStructure(descriptor)
        return ThumbnailImage(field, url, width, height, null)
    }
}
