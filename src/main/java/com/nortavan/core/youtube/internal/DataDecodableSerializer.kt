/*
 * Reads and writes the top-level DataDecodable object with its three optional, nullable parts:
 * playabilityStatus, streamingData and videoDetails. Each part is handled by its own serializer
 * object in this package, and the descriptor's element order ties those parts to indices 0, 1 and
 * 2. Encoding delegates to write$Self between beginStructure and endStructure. Decoding collects
 * the parts into locals plus a bit mask of the indices it saw, then hands both to the
 * DataDecodable constructor.
 */
package com.nortavan.core.youtube.internal

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object DataDecodableSerializer : GeneratedSerializer<DataDecodable> {

    /**
     * Element order fixes the indices used in childSerializers and deserialize; reordering one
     * without the others would bind keys to the wrong serializer.
     */
    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor(
        serialName = "com.nortavan.core.youtube.internal.DataDecodable",
        generatedSerializer = this@DataDecodableSerializer,
        elementsCount = 3
    ) {
        init {
            addElement("playabilityStatus", isOptional = true)
            addElement("streamingData", isOptional = true)
            addElement("videoDetails", isOptional = true)
        }
    }

    /**
     * Each part is wrapped as nullable, so an explicit null for any part decodes to null instead
     * of failing.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            PlayabilitySerializer.nullable,
            StreamingSerializer.nullable,
            DetailsSerializer.nullable,
        )
    }

    override fun serialize(encoder: Encoder, value: DataDecodable) {
        val descriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        DataDecodable.`write$Self`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): DataDecodable {
        var field: Int
        val descriptor = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var playability: DataDecodable.Playability? = null
        var streaming: DataDecodable.Streaming? = null
        var videoDetails: DataDecodable.Details? = null
        // Bit mask of the fields that were read
        var composite2: Int
        val descriptor2 = descriptor
        // In sequential mode the decoder supplies every element in descriptor order, so each is
        // read directly and the mask is set to 7 (bits 1, 2 and 4).
        if (composite.decodeSequentially()) {
            playability = composite.decodeNullableSerializableElement(descriptor2, 0, PlayabilitySerializer, playability)
            streaming = composite.decodeNullableSerializableElement(descriptor2, 1, StreamingSerializer, streaming)
            videoDetails = composite.decodeNullableSerializableElement(descriptor2, 2, DetailsSerializer, videoDetails)
            composite2 = 7
        } else {
            var z = true
            field = 0
            while (z) {
                val d02 = composite.decodeElementIndex(descriptor2)
                // -1 is CompositeDecoder.DECODE_DONE, which ends the loop once no keys remain.
                if (d02 == -1) {
                    z = false
                } else if (d02 == 0) {
                    playability = composite.decodeNullableSerializableElement(
                        descriptor2, 0, PlayabilitySerializer, playability
                    )
                    // Each index sets its own bit: 1, 2 or 4. With only streamingData and
                    // videoDetails present, the mask ends as 2 or 4 = 6.
                    field = field or 1
                } else if (d02 == 1) {
                    streaming = composite.decodeNullableSerializableElement(
                        descriptor2, 1, StreamingSerializer, streaming
                    )
                    field = field or 2
                } else if (d02 != 2) {
                    // Any index outside 0..2 aborts decoding.
                    throw UnknownFieldException(d02)
                } else {
                    videoDetails = composite.decodeNullableSerializableElement(
                        descriptor2, 2, DetailsSerializer, videoDetails
                    )
                    field = field or 4
                }
            }
            composite2 = field
        }
        composite.endStructure(descriptor)
        return DataDecodable(composite2, playability, streaming, videoDetails, null)
    }
}
