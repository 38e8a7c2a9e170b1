/*
 * Converts a Format record of 18 elements to and from any kotlinx.serialization format, with
 * Quality handled by the serializer found for that type. Its layout differs from
 * AdaptiveFormatSerializer: it has no ranges and no url. Width, height, fps, qualityLabel and the
 * audio elements are required non-null values, while contentLength and averageBitrate are
 * optional. deserialize collects each element's index as a bit in seen, checks the required bits,
 * then builds the object. serialize always writes required elements, and writes the five optional
 * ones only when they are non-null or when the format asks for defaults.
 */
package com.nortavan.core.youtube.internal

import com.nortavan.core.youtube.internal.DataDecodable.Quality
import com.nortavan.core.youtube.internal.DataDecodable.Streaming.Format
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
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
import kotlinx.serialization.serializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object StreamingFormatSerializer : GeneratedSerializer<Format> {
    /**
     * The element order fixes indices 0 to 17 and the bit values in deserialize; reordering or
     * inserting an element would shift both, and the childSerializers array must stay aligned with
     * it.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.nortavan.core.youtube.internal.DataDecodable.Streaming.Format") {
            element("itag", Int.serializer().descriptor)
            element("mimeType", String.serializer().descriptor)
            element("bitrate", Int.serializer().descriptor)
            element("width", Int.serializer().descriptor)
            element("height", Int.serializer().descriptor)
            element("lastModified", String.serializer().descriptor)
            // Every optional element here is nullable, so an absent key and an explicit null both
            // end up as null in Format.
            element("contentLength", String.serializer().nullable.descriptor, isOptional = true)
            element("quality", serializer<Quality>().descriptor)
            element("fps", Int.serializer().descriptor)
            element("qualityLabel", String.serializer().descriptor)
            element("averageBitrate", Int.serializer().nullable.descriptor, isOptional = true)
            element("audioQuality", String.serializer().descriptor)
            element("approxDurationMs", String.serializer().descriptor)
            element("audioSampleRate", String.serializer().descriptor)
            element("audioChannels", Int.serializer().descriptor)
            element("signatureCipher", String.serializer().nullable.descriptor, isOptional = true)
            element("targetDurationSec", String.serializer().nullable.descriptor, isOptional = true)
            element("drmFamilies", Boolean.serializer().nullable.descriptor, isOptional = true)
        }

    /**
     * Holds one serializer per element in index order; nullable wrappers appear only at indices 6,
     * 10, 15, 16 and 17.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Int.serializer(),
            String.serializer(),
            Int.serializer(),
            Int.serializer(),
            Int.serializer(),
            String.serializer(),
            String.serializer().nullable,
            serializer<Quality>(),
            Int.serializer(),
            String.serializer(),
            Int.serializer().nullable,
            String.serializer(),
            String.serializer(),
            String.serializer(),
            Int.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            Boolean.serializer().nullable,
        )
    }

    /**
     * Reads elements either sequentially or by index into nullable locals, checks that every
     * required index was seen, then builds Format; unknown indices and missing required keys
     * throw.
     */
    override fun deserialize(decoder: Decoder): Format {
        var shouldDecodeElements = true
        var seen = 0
        // Locals start as null to mark elements not yet read; required ones must be non-null by
        // the end for the constructor.
        var itag: Int? = null
        var mimeType: String? = null
        var bitrate: Int? = null
        var width: Int? = null
        var height: Int? = null
        var lastModified: String? = null
        var contentLength: String? = null
        var quality: Quality? = null
        var fps: Int? = null
        var qualityLabel: String? = null
        var averageBitrate: Int? = null
        var audioQuality: String? = null
        var approxDurationMs: String? = null
        var audioSampleRate: String? = null
        var audioChannels: Int? = null
        var signatureCipher: String? = null
        var targetDurationSec: String? = null
        var drmFamilies: Boolean? = null
        decoder.decodeStructure(descriptor) {
            // On formats that decode sequentially, every element arrives in descriptor order, so
            // all 18 are read without previous values and seen becomes 0x3FFFF, which is bits 0
            // through 17.
            if (decodeSequentially()) {
                shouldDecodeElements = false
                itag = decodeIntElement(descriptor, 0)
                mimeType = decodeStringElement(descriptor, 1)
                bitrate = decodeIntElement(descriptor, 2)
                // width and height are read as plain ints here, unlike the nullable optional
                // versions in AdaptiveFormatSerializer.
                width = decodeIntElement(descriptor, 3)
                height = decodeIntElement(descriptor, 4)
                lastModified = decodeStringElement(descriptor, 5)
                contentLength = decodeNullableSerializableElement(
                    descriptor, 6,
                    String.serializer(), null
                )
                // quality is read as a nested value with the Quality serializer; this path has no
                // earlier value, so null is passed.
                quality =
                    decodeSerializableElement(descriptor, 7, serializer<Quality>(), null)
                fps = decodeIntElement(descriptor, 8)
                qualityLabel = decodeStringElement(descriptor, 9)
                averageBitrate = decodeNullableSerializableElement(
                    descriptor, 10,
                    Int.serializer(), null
                )
                audioQuality = decodeStringElement(descriptor, 11)
                approxDurationMs = decodeStringElement(descriptor, 12)
                audioSampleRate = decodeStringElement(descriptor, 13)
                audioChannels = decodeIntElement(descriptor, 14)
                signatureCipher =
                    decodeNullableSerializableElement(descriptor, 15, String.serializer(), null)
                targetDurationSec =
                    decodeNullableSerializableElement(descriptor, 16, String.serializer(), null)
                drmFamilies = decodeNullableSerializableElement(descriptor, 17, Boolean.serializer(), null)
                seen = 0x3FFFF
            }
            while (true) {
                // Otherwise the format reports one index at a time until DECODE_DONE; on the
                // sequential path the break stops the loop before decodeElementIndex is called.
                val index = if (shouldDecodeElements) decodeElementIndex(descriptor) else break
                when (index) {
                    0 -> {
                        // Primitive cases reassign directly, so a repeated key leaves the last
                        // value read.
                        itag = decodeIntElement(descriptor, 0)
                        seen = seen or 0x1
                    }

                    1 -> {
                        mimeType = decodeStringElement(descriptor, 1)
                        seen = seen or 0x2
                    }

                    2 -> {
                        bitrate = decodeIntElement(descriptor, 2)
                        seen = seen or 0x4
                    }

                    3 -> {
                        width = decodeIntElement(descriptor, 3)
                        seen = seen or 0x8
                    }

                    4 -> {
                        height = decodeIntElement(descriptor, 4)
                        seen = seen or 0x10
                    }

                    5 -> {
                        lastModified = decodeStringElement(descriptor, 5)
                        seen = seen or 0x20
                    }

                    6 -> {
                        // The earlier contentLength is passed as the previous value for a repeated
                        // key; the bit below is set even when the decoded value is null.
                        contentLength =
                            decodeNullableSerializableElement(
                                descriptor, 6,
                                String.serializer(), contentLength
                            )
                        // 0x40 is 1 shl 6; each case sets the bit of its own index.
                        seen = seen or 0x40
                    }

                    7 -> {
                        quality = decodeSerializableElement(
                            descriptor, 7,
                            serializer<Quality>(), quality
                        )
                        seen = seen or 0x80
                    }

                    8 -> {
                        fps = decodeIntElement(descriptor, 8)
                        seen = seen or 0x100
                    }

                    9 -> {
                        qualityLabel = decodeStringElement(descriptor, 9)
                        seen = seen or 0x200
                    }

                    10 -> {
                        averageBitrate =
                            decodeNullableSerializableElement(
                                descriptor, 10,
                                Int.serializer(), averageBitrate
                            )
                        seen = seen or 0x400
                    }

                    11 -> {
                        audioQuality = decodeStringElement(descriptor, 11)
                        seen = seen or 0x800
                    }

                    12 -> {
                        approxDurationMs = decodeStringElement(descriptor, 12)
                        seen = seen or 0x1000
                    }

                    13 -> {
                        audioSampleRate = decodeStringElement(descriptor, 13)
                        seen = seen or 0x2000
                    }

                    14 -> {
                        audioChannels = decodeIntElement(descriptor, 14)
                        seen = seen or 0x4000
                    }

                    15 -> {
                        signatureCipher =
                            decodeNullableSerializableElement(
                                descriptor, 15,
                                String.serializer(), signatureCipher
                            )
                        seen = seen or 0x8000
                    }

                    16 -> {
                        targetDurationSec =
                            decodeNullableSerializableElement(
                                descriptor, 16,
                                String.serializer(), targetDurationSec
                            )
                        seen = seen or 0x10000
                    }

                    17 -> {
                        drmFamilies =
                            decodeNullableSerializableElement(
                                descriptor, 17,
                                Boolean.serializer(), drmFamilies
                            )
                        // 0x20000 is 1 shl 17, the highest bit used by this class.
                        seen = seen or 0x20000
                    }

                    // DECODE_DONE closes the structure; an index outside 0..17 raises
                    // UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Bits of the elements that are not optional
        if ((seen and 0x7BBF) != 0x7BBF) {
            // 0x7BBF sets bits 0 to 5, 7, 8, 9 and 11 to 14, leaving out the optional indices 6,
            // 10, 15, 16 and 17. For example, input without fps gives seen and 0x7BBF equal to
            // 0x7ABF, so MissingFieldException reports fps; input without averageBitrate still
            // yields 0x7BBF and passes.
            throwMissingFieldException(seen, 0x7BBF, descriptor)
        }
        // After the mask check, every required local holds a non-null value, so requireNotNull
        // only narrows the types; optional locals pass through and stay null when absent.
        return Format(
            itag = requireNotNull(itag) { "itag is required but it was missing" },
            mimeType = requireNotNull(mimeType) { "mimeType is required but it was missing" },
            bitrate = requireNotNull(bitrate) { "bitrate is required but it was missing" },
            width = requireNotNull(width) { "width is required but it was missing" },
            height = requireNotNull(height) { "height is required but it was missing" },
            lastModified = requireNotNull(lastModified) { "lastModified is required but it was missing" },
            contentLength = contentLength,
            quality = requireNotNull(quality) { "quality is required but it was missing" },
            fps = requireNotNull(fps) { "fps is required but it was missing" },
            qualityLabel = requireNotNull(qualityLabel) { "qualityLabel is required but it was missing" },
            averageBitrate = averageBitrate,
            audioQuality = requireNotNull(audioQuality) { "audioQuality is required but it was missing" },
            approxDurationMs = requireNotNull(approxDurationMs) { "approxDurationMs is required but it was missing" },
            audioSampleRate = requireNotNull(audioSampleRate) { "audioSampleRate is required but it was missing" },
            audioChannels = requireNotNull(audioChannels) { "audioChannels is required but it was missing" },
            signatureCipher = signatureCipher,
            targetDurationSec = targetDurationSec,
            drmFamilies = drmFamilies,
        )
    }

    /**
     * Writes elements in descriptor order; required primitives and strings go straight to the
     * encoder with no null checks, since the encode calls take them as non-null values.
     */
    override fun serialize(encoder: Encoder, value: Format) =
        encoder.encodeStructure(descriptor) {
            encodeIntElement(descriptor, 0, value.itag)
            encodeStringElement(descriptor, 1, value.mimeType)
            encodeIntElement(descriptor, 2, value.bitrate)
            // width and height are always written, matching their required status in deserialize.
            encodeIntElement(descriptor, 3, value.width)
            encodeIntElement(descriptor, 4, value.height)
            encodeStringElement(descriptor, 5, value.lastModified)
            // shouldEncodeElementDefault lets the format ask for optional elements; otherwise
            // contentLength is omitted when null, so deserialize later sees its key as absent,
            // which is allowed because index 6 is optional.
            if (shouldEncodeElementDefault(descriptor, 6) || value.contentLength != null) {
                encodeNullableSerializableElement(
                    descriptor, 6, String.serializer(),
                    value.contentLength
                )
            }
            // quality is written with the serializer resolved for Quality, the same lookup
            // deserialize uses for index 7.
            encodeSerializableElement(
                descriptor, 7, serializer<Quality>(),
                value.quality
            )
            encodeIntElement(descriptor, 8, value.fps)
            encodeStringElement(descriptor, 9, value.qualityLabel)
            // Unlike in AdaptiveFormatSerializer, averageBitrate is optional here and follows the
            // same skip-when-null rule.
            if (shouldEncodeElementDefault(descriptor, 10) || value.averageBitrate != null) {
                encodeNullableSerializableElement(
                    descriptor, 10, Int.serializer(),
                    value.averageBitrate
                )
            }
            encodeStringElement(descriptor, 11, value.audioQuality)
            encodeStringElement(descriptor, 12, value.approxDurationMs)
            encodeStringElement(descriptor, 13, value.audioSampleRate)
            encodeIntElement(descriptor, 14, value.audioChannels)
            if (shouldEncodeElementDefault(descriptor, 15) || value.signatureCipher != null) {
                encodeNullableSerializableElement(
                    descriptor, 15, String.serializer(),
                    value.signatureCipher
                )
            }
            if (shouldEncodeElementDefault(descriptor, 16) || value.targetDurationSec != null) {
                encodeNullableSerializableElement(
                    descriptor, 16, String.serializer(),
                    value.targetDurationSec
                )
            }
            // The last optional elements use the same rule, so a Format with all five optional
            // elements null writes only the 13 required ones when the format does not request
            // defaults.
            if (shouldEncodeElementDefault(descriptor, 17) || value.drmFamilies != null) {
                encodeNullableSerializableElement(
                    descriptor, 17, Boolean.serializer(),
                    value.drmFamilies
                )
            }
        }
}
