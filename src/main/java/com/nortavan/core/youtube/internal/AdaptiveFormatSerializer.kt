/*
 * Converts an AdaptiveFormat record of 21 elements to and from any kotlinx.serialization format.
 * It hands the initRange and indexRange elements to AdaptiveFormatRangeSerializer and the quality
 * element to the serializer found for Quality. The descriptor's element order fixes each field's
 * index, and that index is also the bit position in the seen mask that deserialize builds while
 * reading. After reading, deserialize checks the mask against the required elements before
 * building the object, so absent optional elements stay null. serialize writes required elements
 * unconditionally and skips each optional one when it is null, unless the format asks for
 * defaults.
 */
package com.nortavan.core.youtube.internal

import com.nortavan.core.youtube.internal.DataDecodable.Quality
import com.nortavan.core.youtube.internal.DataDecodable.Streaming.AdaptiveFormat
import com.nortavan.core.youtube.internal.DataDecodable.Streaming.AdaptiveFormat.Range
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
internal object AdaptiveFormatSerializer : GeneratedSerializer<AdaptiveFormat> {
    /**
     * Elements marked isOptional may be absent from input. contentLength and averageBitrate are
     * nullable but not optional, so their keys must be present even though their values may be
     * null. Reordering or inserting elements shifts the indices and bit values used throughout
     * deserialize and serialize.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.nortavan.core.youtube.internal.DataDecodable.Streaming.AdaptiveFormat") {
            element("itag", Int.serializer().descriptor)
            element("mimeType", String.serializer().descriptor)
            element("bitrate", Int.serializer().descriptor)
            element("width", Int.serializer().nullable.descriptor, isOptional = true)
            element("height", Int.serializer().nullable.descriptor, isOptional = true)
            // initRange and indexRange reuse the Range descriptor, so their nested layout is the
            // start and end pair defined there.
            element("initRange", AdaptiveFormatRangeSerializer.descriptor)
            element("indexRange", AdaptiveFormatRangeSerializer.descriptor)
            element("lastModified", String.serializer().descriptor)
            element("contentLength", String.serializer().nullable.descriptor)
            element("quality", serializer<Quality>().descriptor)
            element("fps", Int.serializer().nullable.descriptor, isOptional = true)
            element("qualityLabel", String.serializer().nullable.descriptor, isOptional = true)
            element("averageBitrate", Int.serializer().nullable.descriptor)
            element("audioQuality", String.serializer().nullable.descriptor, isOptional = true)
            element("approxDurationMs", String.serializer().descriptor)
            element("audioSampleRate", String.serializer().nullable.descriptor, isOptional = true)
            element("audioChannels", Int.serializer().nullable.descriptor, isOptional = true)
            element("signatureCipher", String.serializer().nullable.descriptor, isOptional = true)
            element("targetDurationSec", String.serializer().nullable.descriptor, isOptional = true)
            element("drmFamilies", Boolean.serializer().nullable.descriptor, isOptional = true)
            element("url", String.serializer().nullable.descriptor, isOptional = true)
        }

    /**
     * Holds one serializer per descriptor element in the same index order, with nullable wrappers
     * exactly where the descriptor declares nullable types; keep it in step with the descriptor
     * whenever elements change.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Int.serializer(),
            String.serializer(),
            Int.serializer(),
            Int.serializer().nullable,
            Int.serializer().nullable,
            AdaptiveFormatRangeSerializer,
            AdaptiveFormatRangeSerializer,
            String.serializer(),
            String.serializer().nullable,
            serializer<Quality>(),
            Int.serializer().nullable,
            String.serializer().nullable,
            Int.serializer().nullable,
            String.serializer().nullable,
            String.serializer(),
            String.serializer().nullable,
            Int.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Boolean.serializer().nullable,
            String.serializer().nullable,
        )
    }

    /**
     * Reads into nullable locals, records which indices appeared in seen, checks the required ones
     * against a mask, then builds AdaptiveFormat; an unknown index or a missing required key
     * throws instead of returning.
     */
    override fun deserialize(decoder: Decoder): AdaptiveFormat {
        var shouldDecodeElements = true
        // Bit i is set once element i has been read; bits above 20 are never used because the
        // descriptor has 21 elements.
        var seen = 0
        // Every local starts as null so that absence can be detected; optional ones that never
        // appear reach the constructor as null.
        var itag: Int? = null
        var mimeType: String? = null
        var bitrate: Int? = null
        var width: Int? = null
        var height: Int? = null
        var initRange: Range? = null
        var indexRange: Range? = null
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
        var url: String? = null
        decoder.decodeStructure(descriptor) {
            // When the format promises every element in descriptor order, all 21 are read in one
            // pass with no earlier value to merge, and the index loop is skipped.
            if (decodeSequentially()) {
                shouldDecodeElements = false
                itag = decodeIntElement(descriptor, 0)
                mimeType = decodeStringElement(descriptor, 1)
                bitrate = decodeIntElement(descriptor, 2)
                // Nullable elements go through decodeNullableSerializableElement, so an explicit
                // null from the format is accepted as the value.
                width = decodeNullableSerializableElement(descriptor, 3, Int.serializer(), null)
                height = decodeNullableSerializableElement(descriptor, 4, Int.serializer(), null)
                // Each range is read as a nested structure by AdaptiveFormatRangeSerializer, which
                // itself throws if start or end is missing.
                initRange = decodeSerializableElement(
                    descriptor, 5,
                    AdaptiveFormatRangeSerializer, null
                )
                indexRange = decodeSerializableElement(
                    descriptor, 6,
                    AdaptiveFormatRangeSerializer, null
                )
                // lastModified is required and read as a plain string; unlike contentLength it has
                // no nullable form.
                lastModified = decodeStringElement(descriptor, 7)
                contentLength = decodeNullableSerializableElement(
                    descriptor, 8,
                    String.serializer(), null
                )
                // serializer<Quality>() resolves the Quality serializer from the reified type on
                // each call; the same lookup is repeated in the loop and in serialize.
                quality =
                    decodeSerializableElement(
                        descriptor, 9,
                        serializer<Quality>(), null
                    )
                fps = decodeNullableSerializableElement(descriptor, 10, Int.serializer(), null)
                qualityLabel =
                    decodeNullableSerializableElement(
                        descriptor, 11,
                        String.serializer(), null
                    )
                averageBitrate =
                    decodeNullableSerializableElement(
                        descriptor, 12,
                        Int.serializer(), null
                    )
                audioQuality =
                    decodeNullableSerializableElement(
                        descriptor, 13,
                        String.serializer(), null
                    )
                approxDurationMs = decodeStringElement(descriptor, 14)
                audioSampleRate =
                    decodeNullableSerializableElement(
                        descriptor, 15,
                        String.serializer(), null
                    )
                audioChannels = decodeNullableSerializableElement(
                    descriptor, 16,
                    Int.serializer(), null
                )
                signatureCipher =
                    decodeNullableSerializableElement(
                        descriptor, 17,
                        String.serializer(), null
                    )
                targetDurationSec =
                    decodeNullableSerializableElement(
                        descriptor, 18,
                        String.serializer(), null
                    )
                drmFamilies =
                    decodeNullableSerializableElement(
                        descriptor, 19,
                        Boolean.serializer(), null
                    )
                url =
                    decodeNullableSerializableElement(
                        descriptor, 20,
                        String.serializer(), null
                    )
                // 0x1FFFFF sets bits 0 through 20, marking all 21 elements as seen, so the
                // required-mask check below always passes on this path.
                seen = 0x1FFFFF
            }
            while (true) {
                // On the ordinary path the format yields element indices in input order; once
                // shouldDecodeElements is false the loop breaks before decodeElementIndex is ever
                // called.
                val index = if (shouldDecodeElements) decodeElementIndex(descriptor) else break
                when (index) {
                    0 -> {
                        // Primitive elements are simply reassigned, so if the decoder reports the
                        // same index again, the later value replaces the earlier one.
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
                        // The value read so far is passed as the previous value, so the format
                        // receives it when a key occurs more than once.
                        width = decodeNullableSerializableElement(descriptor, 3, Int.serializer(), width)
                        // 0x8 is 1 shl 3; each case sets the bit that matches its own element
                        // index.
                        seen = seen or 0x8
                    }

                    4 -> {
                        height = decodeNullableSerializableElement(descriptor, 4, Int.serializer(), height)
                        seen = seen or 0x10
                    }

                    5 -> {
                        // A repeated initRange key hands the earlier Range to the decoder as the
                        // previous value, the same as for every other structured element.
                        initRange = decodeSerializableElement(
                            descriptor, 5,
                            AdaptiveFormatRangeSerializer, initRange
                        )
                        seen = seen or 0x20
                    }

                    6 -> {
                        indexRange = decodeSerializableElement(
                            descriptor, 6,
                            AdaptiveFormatRangeSerializer, indexRange
                        )
                        seen = seen or 0x40
                    }

                    7 -> {
                        lastModified = decodeStringElement(descriptor, 7)
                        seen = seen or 0x80
                    }

                    8 -> {
                        contentLength =
                            decodeNullableSerializableElement(
                                descriptor, 8,
                                String.serializer(), contentLength
                            )
                        // Bit 0x100 is set even when the decoded value is null, because the
                        // required mask checks that the key was present, not that its value is
                        // non-null.
                        seen = seen or 0x100
                    }

                    9 -> {
                        quality =
                            decodeSerializableElement(
                                descriptor, 9,
                                serializer<Quality>(), quality
                            )
                        seen = seen or 0x200
                    }

                    10 -> {
                        fps = decodeNullableSerializableElement(
                            descriptor, 10,
                            Int.serializer(), fps
                        )
                        seen = seen or 0x400
                    }

                    11 -> {
                        qualityLabel =
                            decodeNullableSerializableElement(
                                descriptor, 11,
                                String.serializer(), qualityLabel
                            )
                        seen = seen or 0x800
                    }

                    12 -> {
                        averageBitrate =
                            decodeNullableSerializableElement(
                                descriptor, 12,
                                Int.serializer(), averageBitrate
                            )
                        seen = seen or 0x1000
                    }

                    13 -> {
                        audioQuality =
                            decodeNullableSerializableElement(
                                descriptor, 13,
                                String.serializer(), audioQuality
                            )
                        seen = seen or 0x2000
                    }

                    14 -> {
                        approxDurationMs = decodeStringElement(descriptor, 14)
                        seen = seen or 0x4000
                    }

                    15 -> {
                        audioSampleRate =
                            decodeNullableSerializableElement(
                                descriptor, 15,
                                String.serializer(), audioSampleRate
                            )
                        seen = seen or 0x8000
                    }

                    16 -> {
                        audioChannels = decodeNullableSerializableElement(
                            descriptor, 16,
                            Int.serializer(), audioChannels
                        )
                        seen = seen or 0x10000
                    }

                    17 -> {
                        signatureCipher =
                            decodeNullableSerializableElement(
                                descriptor, 17,
                                String.serializer(), signatureCipher
                            )
                        seen = seen or 0x20000
                    }

                    18 -> {
                        targetDurationSec =
                            decodeNullableSerializableElement(
                                descriptor, 18,
                                String.serializer(), targetDurationSec
                            )
                        seen = seen or 0x40000
                    }

                    19 -> {
                        drmFamilies =
                            decodeNullableSerializableElement(
                                descriptor, 19,
                                Boolean.serializer(), drmFamilies
                            )
                        seen = seen or 0x80000
                    }

                    20 -> {
                        url =
                            decodeNullableSerializableElement(
                                descriptor, 20,
                                String.serializer(), url
                            )
                        // 0x100000 is 1 shl 20, the highest bit used by this class.
                        seen = seen or 0x100000
                    }

                    // DECODE_DONE ends the structure; any index outside 0..20 raises
                    // UnknownFieldException naming it.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Bits of the elements that are not optional
        if ((seen and 0x53E7) != 0x53E7) {
            // 0x53E7 has bits 0, 1, 2, 5, 6, 7, 8, 9, 12 and 14 set. For example, input lacking
            // only quality gives seen and 0x53E7 equal to 0x51E7, so MissingFieldException reports
            // quality; input lacking only width still gives 0x53E7 and passes.
            throwMissingFieldException(seen, 0x53E7, descriptor)
        }
        // Non-null fields go through requireNotNull to narrow their types. contentLength and
        // averageBitrate are required keys but pass through as possibly null, and absent optional
        // elements stay null.
        return AdaptiveFormat(
            itag = requireNotNull(itag) { "itag is required but it was missing" },
            mimeType = requireNotNull(mimeType) { "mimeType is required but it was missing" },
            bitrate = requireNotNull(bitrate) { "bitrate is required but it was missing" },
            width = width,
            height = height,
            initRange = requireNotNull(initRange) { "initRange is required but it was missing" },
            indexRange = requireNotNull(indexRange) { "indexRange is required but it was missing" },
            lastModified = requireNotNull(lastModified) { "lastModified is required but it was missing" },
            contentLength = contentLength,
            quality = requireNotNull(quality) { "quality is required but it was missing" },
            fps = fps,
            qualityLabel = qualityLabel,
            averageBitrate = averageBitrate,
            audioQuality = audioQuality,
            approxDurationMs = requireNotNull(approxDurationMs) { "approxDurationMs is required but it was missing" },
            audioSampleRate = audioSampleRate,
            audioChannels = audioChannels,
            signatureCipher = signatureCipher,
            targetDurationSec = targetDurationSec,
            drmFamilies = drmFamilies,
            url = url,
        )
    }

    /**
     * Writes elements in descriptor index order; required elements are always written, matching
     * what deserialize insists on.
     */
    override fun serialize(encoder: Encoder, value: AdaptiveFormat) =
        encoder.encodeStructure(descriptor) {
            encodeIntElement(descriptor, 0, value.itag)
            encodeStringElement(descriptor, 1, value.mimeType)
            encodeIntElement(descriptor, 2, value.bitrate)
            // shouldEncodeElementDefault lets the format ask for optional elements to be written
            // anyway; otherwise width is written only when it is not null, so a null width leaves
            // the key out entirely.
            if (shouldEncodeElementDefault(descriptor, 3) || value.width != null) {
                encodeNullableSerializableElement(
                    descriptor, 3, Int.serializer(), value.width
                )
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.height != null) {
                encodeNullableSerializableElement(
                    descriptor, 4, Int.serializer(), value.height
                )
            }
            // Both ranges are required and are written as nested structures through
            // AdaptiveFormatRangeSerializer.
            encodeSerializableElement(
                descriptor, 5, AdaptiveFormatRangeSerializer,
                value.initRange
            )
            encodeSerializableElement(
                descriptor, 6, AdaptiveFormatRangeSerializer,
                value.indexRange
            )
            encodeStringElement(descriptor, 7, value.lastModified)
            // contentLength is not optional, so it is written even when null, which keeps its key
            // present for deserialize.
            encodeNullableSerializableElement(
                descriptor, 8, String.serializer(),
                value.contentLength
            )
            // quality is required and is written with the serializer resolved for Quality, the
            // same one deserialize uses at index 9.
            encodeSerializableElement(
                descriptor, 9,
                serializer<Quality>(), value.quality
            )
            // fps, qualityLabel and the later optional elements each use the same check, so which
            // keys appear in the output depends on both the value and whether the format requests
            // defaults.
            if (shouldEncodeElementDefault(descriptor, 10) || value.fps != null) {
                encodeNullableSerializableElement(descriptor, 10, Int.serializer(), value.fps)
            }
            if (shouldEncodeElementDefault(descriptor, 11) || value.qualityLabel != null) {
                encodeNullableSerializableElement(
                    descriptor, 11, String.serializer(), value.qualityLabel
                )
            }
            // averageBitrate is likewise always written, possibly as null, because its key is
            // required.
            encodeNullableSerializableElement(
                descriptor, 12, Int.serializer(),
                value.averageBitrate
            )
            if (shouldEncodeElementDefault(descriptor, 13) || value.audioQuality != null) {
                encodeNullableSerializableElement(
                    descriptor, 13, String.serializer(),
                    value.audioQuality
                )
            }
            encodeStringElement(descriptor, 14, value.approxDurationMs)
            if (shouldEncodeElementDefault(descriptor, 15) || value.audioSampleRate != null) {
                encodeNullableSerializableElement(
                    descriptor, 15, String.serializer(),
                    value.audioSampleRate
                )
            }
            if (shouldEncodeElementDefault(descriptor, 16) || value.audioChannels != null) {
                encodeNullableSerializableElement(
                    descriptor, 16, Int.serializer(),
                    value.audioChannels
                )
            }
            if (shouldEncodeElementDefault(descriptor, 17) || value.signatureCipher != null) {
                encodeNullableSerializableElement(
                    descriptor, 17, String.serializer(),
                    value.signatureCipher
                )
            }
            if (shouldEncodeElementDefault(descriptor, 18) || value.targetDurationSec != null) {
                encodeNullableSerializableElement(
                    descriptor, 18, String.serializer(),
                    value.targetDurationSec
                )
            }
            if (shouldEncodeElementDefault(descriptor, 19) || value.drmFamilies != null) {
                encodeNullableSerializableElement(
                    descriptor, 19, Boolean.serializer(),
                    value.drmFamilies
                )
            }
            // url follows the same rule as the other optional elements: it is omitted when null
            // unless the format requests defaults.
            if (shouldEncodeElementDefault(descriptor, 20) || value.url != null) {
                encodeNullableSerializableElement(
                    descriptor, 20, String.serializer(), value.url
                )
            }
        }
}
