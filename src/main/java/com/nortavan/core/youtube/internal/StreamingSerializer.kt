/*
 * Reads and writes the streaming data object: a required expiresInSeconds string, two nullable
 * format lists and an optional, nullable hlsManifestUrl. The list serializers come from
 * Streaming.$childSerializers, so this object and that array must agree on positions 1 and 2.
 * Encoding wraps write$Self in beginStructure and endStructure. Decoding gathers the four values
 * and a bit mask of seen indices, then passes them to the Streaming constructor.
 */
package com.nortavan.core.youtube.internal

import com.nortavan.core.youtube.internal.DataDecodable.Streaming
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object StreamingSerializer : GeneratedSerializer<Streaming> {

    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor(
        serialName = "com.nortavan.core.youtube.internal.DataDecodable.Streaming",
        generatedSerializer = StreamingSerializer,
        elementsCount = 4
    ) {
        init {
            // Only hlsManifestUrl is marked optional; the other three are declared required even
            // though the lists accept null.
            addElement("expiresInSeconds", isOptional = false)
            addElement("formats", isOptional = false)
            addElement("adaptiveFormats", isOptional = false)
            addElement("hlsManifestUrl", isOptional = true)
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Entries 1 and 2 are cast to KSerializer<Any> because nullable needs a non-null type
        // argument, which the star-projected array entries lack. Positions 0 and 3 reuse one
        // String serializer.
        val serializers = Streaming.`$childSerializers`
        val serializer = String.serializer()
        return arrayOf(
            serializer,
            (serializers[1] as KSerializer<Any>).nullable,
            (serializers[2] as KSerializer<Any>).nullable,
            serializer.nullable,
        )
    }

    override fun serialize(encoder: Encoder, value: Streaming) {
        val descriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        Streaming.`write$Self`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Streaming {
        var field: Int
        val descriptor = descriptor
        val serializers = Streaming.`$childSerializers`
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var expiresInSeconds: String? = null
        var formats: List<Format>? = null
        var adaptiveFormats: List<Format>? = null
        var hlsManifestUrl: String? = null
        // Bit mask of the fields that were read
        var composite2: Int
        val descriptor2 = descriptor
        val num = 1
        // Sequential mode reads all four elements in descriptor order and sets the mask to 15,
        // that is, bits 1, 2, 4 and 8.
        if (composite.decodeSequentially()) {
            expiresInSeconds = composite.decodeStringElement(descriptor2, 0)
            // The decoded value is cast back to List<Format>? because serializers[num] is typed
            // only as KSerializer<*>.
            formats = composite.decodeNullableSerializableElement(descriptor2, num, serializers[num], formats) as List<Format>?
            adaptiveFormats = composite.decodeNullableSerializableElement(descriptor2, 2, serializers[2], adaptiveFormats) as List<Format>?
            hlsManifestUrl = composite.decodeNullableSerializableElement(descriptor2, 3, String.serializer(), hlsManifestUrl)
            composite2 = 15
        } else {
            var z = true
            field = 0
            while (z) {
                val d02 = composite.decodeElementIndex(descriptor2)
                // The loop stops at -1 (DECODE_DONE). With only expiresInSeconds and
                // adaptiveFormats present, the mask becomes 1 + 4 = 5.
                if (d02 == -1) {
                    z = false
                } else if (d02 == 0) {
                    expiresInSeconds = composite.decodeStringElement(descriptor2, 0)
                    // num is 1, doubling as the bit for index 0 and as the index of formats.
                    field = field or num
                } else if (d02 == num) {
                    formats = composite.decodeNullableSerializableElement(descriptor2, num, serializers[num], formats) as List<Format>?
                    field = field or 2
                } else if (d02 == 2) {
                    adaptiveFormats = composite.decodeNullableSerializableElement(descriptor2, 2, serializers[2], adaptiveFormats) as List<Format>?
                    field = field or 4
                } else if (d02 != 3) {
                    // An index beyond 3 aborts decoding.
                    throw UnknownFieldException(d02)
                } else {
                    // Each decode gets the current value as its previous value, so a repeated key
                    // sees what was read first.
                    hlsManifestUrl = composite.decodeNullableSerializableElement(descriptor2, 3, String.serializer(), hlsManifestUrl)
                    field = field or 8
                }
            }
            composite2 = field
        }
        composite.endStructure(descriptor)
        return Streaming(
            composite2,
            expiresInSeconds = expiresInSeconds,
            formats = formats,
            adaptiveFormats = adaptiveFormats,
            hlsManifestUrl = hlsManifestUrl,
            null
        )
    }
}
