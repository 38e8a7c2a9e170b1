/*
 * Reads and writes the video details object: six required strings (videoId, title, lengthSeconds,
 * channelId, shortDescription, author) and a required thumbnail holder decoded by
 * ThumbnailSerializer. The descriptor's element order gives each key an index from 0 to 6, and
 * both childSerializers and deserialize depend on that order. Encoding wraps write$Self in a
 * begin/end structure pair. Decoding fills nullable locals plus a bit mask of seen indices and
 * passes both to the Details constructor, so absent keys arrive there as null with their bit
 * clear.
 */
package com.nortavan.core.youtube.internal

import com.nortavan.core.youtube.internal.DataDecodable.Details
import com.nortavan.core.youtube.internal.DataDecodable.Details.Thumbnail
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
internal object DetailsSerializer : GeneratedSerializer<Details> {
    /**
     * All seven keys are marked non-optional here, unlike the three parts of DataDecodable.
     */
    override val descriptor: SerialDescriptor = object :
        PluginGeneratedSerialDescriptor("com.nortavan.core.youtube.internal.DataDecodable.Details", DetailsSerializer, 7) {
        init {
            addElement("videoId", false)
            addElement("title", false)
            addElement("lengthSeconds", false)
            addElement("channelId", false)
            addElement("shortDescription", false)
            addElement("thumbnail", false)
            addElement("author", false)
        }
    }

    /**
     * Position 5 must stay ThumbnailSerializer; every other position, including 6 for author, is a
     * plain String serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            ThumbnailSerializer,
            stringSerializer,
        )
    }

    override fun serialize(encoder: Encoder, value: Details) {
        val descriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        Details.`write$Self`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Details {
        var field: Int
        val descriptor = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var videoId: String? = null
        var title: String? = null
        var lengthSeconds: String? = null
        var channelId: String? = null
        var shortDescription: String? = null
        var thumbnail: Thumbnail? = null
        var author: String? = null
        // Bit mask of the fields that were read
        var composite2: Int
        val descriptor2 = descriptor
        // num serves twice: as index 1 (title) and as the bit value 1 for index 0. That is why the
        // videoId branch ORs num2 and the title branch compares against it.
        val num = 1
        var num2: Int
        // Sequential mode reads all seven elements in order; 127 is 2^7 - 1, with every bit set.
        if (composite.decodeSequentially()) {
            videoId = composite.decodeStringElement(descriptor2, 0)
            title = composite.decodeStringElement(descriptor2, num)
            lengthSeconds = composite.decodeStringElement(descriptor2, 2)
            channelId = composite.decodeStringElement(descriptor2, 3)
            shortDescription = composite.decodeStringElement(descriptor2, 4)
            thumbnail = composite.decodeSerializableElement(descriptor2, 5, ThumbnailSerializer, thumbnail)
            author = composite.decodeStringElement(descriptor2, 6)
            composite2 = 127
        } else {
            var z = true
            field = 0
            num2 = num
            while (z) {
                // Without sequential mode, keys may arrive in any order or be missing. Each seen
                // index i ORs bit 2^i, so a payload with only videoId, title and author gives 1 +
                // 2 + 64 = 67.
                val d02 = composite.decodeElementIndex(descriptor2)
                if (d02 == -1) {
                    z = false
                } else if (d02 == 0) {
                    videoId = composite.decodeStringElement(descriptor2, 0)
                    field = field or num2
                } else if (d02 == num2) {
                    title = composite.decodeStringElement(descriptor2, num2)
                    field = field or 2
                } else if (d02 == 2) {
                    lengthSeconds = composite.decodeStringElement(descriptor2, 2)
                    field = field or 4
                } else if (d02 == 3) {
                    channelId = composite.decodeStringElement(descriptor2, 3)
                    field = field or 8
                } else if (d02 == 4) {
                    shortDescription = composite.decodeStringElement(descriptor2, 4)
                    field = field or 16
                } else if (d02 == 5) {
                    // The current thumbnail is passed as the previous value, so a repeated key
                    // gives the decoder what was read before.
                    thumbnail = composite.decodeSerializableElement(descriptor2, 5, ThumbnailSerializer, thumbnail)
                    field = field or 32
                } else if (d02 != 6) {
                    // An index outside 0..6 aborts decoding.
                    throw UnknownFieldException(d02)
                } else {
                    author = composite.decodeStringElement(descriptor2, 6)
                    field = field or 64
                }
            }
            composite2 = field
        }
        composite.endStructure(descriptor)
        // Keys that never appeared stay null here; only the mask records that they were absent.
        return Details(
            composite2,
            videoId = videoId,
            title = title,
            lengthSeconds = lengthSeconds,
            channelId = channelId,
            shortDescription = shortDescription,
            thumbnail = thumbnail,
            author = author,
            null
        )
    }
}
