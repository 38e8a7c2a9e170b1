/*
 * Reads and writes the thumbnail holder, whose single required element, thumbnails, is a list of
 * ThumbnailImage entries. The list serializer is taken from Thumbnail.$childSerializers at
 * position 0, both in childSerializers and in deserialize. Encoding wraps write$Self in
 * beginStructure and endStructure. Decoding returns the list with a one-bit presence mask.
 */
package com.nortavan.core.youtube.internal

import com.nortavan.core.youtube.internal.DataDecodable.Details.Thumbnail
import com.nortavan.core.youtube.internal.DataDecodable.Details.Thumbnail.ThumbnailImage
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object ThumbnailSerializer : GeneratedSerializer<Thumbnail> {

    override val descriptor: SerialDescriptor =
        object : PluginGeneratedSerialDescriptor("com.nortavan.core.youtube.internal.DataDecodable.Details.Thumbnail", ThumbnailSerializer, 1) {
            init {
                addElement("thumbnails", false)
            }
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // This reuses the same array entry that deserialize uses, so the reported child and the
        // actual decoder stay identical.
        return arrayOf(Thumbnail.`$childSerializers`[0])
    }

    override fun serialize(encoder: Encoder, value: Thumbnail) {
        val descriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        Thumbnail.`write$Self`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Thumbnail {
        // Bit mask of the fields that were read
        var field: Int
        val descriptor = descriptor
        val serializers = Thumbnail.`$childSerializers`
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var thumbnails: List<ThumbnailImage>? = null
        var d02: Int
        val descriptor2 = descriptor
        if (composite.decodeSequentially()) {
            // Sequential mode reads the one element and sets the mask to 1; the cast restores the
            // list type lost by the star-projected array.
            thumbnails = composite.decodeSerializableElement(descriptor2, 0, serializers[0], thumbnails) as List<ThumbnailImage>?
            field = 1
        } else {
            var z = true
            field = 0
            while (z) {
                d02 = composite.decodeElementIndex(descriptor2)
                // If the object has no thumbnails key, the loop ends at -1 with the list null and
                // the mask 0.
                if (d02 == -1) {
                    z = false
                } else if (d02 != 0) {
                    // Every index but 0 aborts decoding.
                    throw UnknownFieldException(d02)
                } else {
                    // A repeated key decodes again, with the current list passed as the previous
                    // value.
                    thumbnails = composite.decodeSerializableElement(descriptor2, 0, serializers[0], thumbnails) as List<ThumbnailImage>?
                    field = field or 1
                }
            }
        }
        composite.endStructure(descriptor)
        return Thumbnail(field, thumbnails, null)
    }
}
