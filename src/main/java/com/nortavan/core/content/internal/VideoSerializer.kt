/*
 * Converts AppContent.Video to and from kotlinx.serialization formats as seven elements, including
 * a java.util.Date for added_date whose serializer is entry 5 of
 * AppContent.Video.`$childSerializers`. Decoding reads elements either in fixed order or by index,
 * marks each element read in a bit mask, and passes the mask and values to the Video constructor.
 * childSerializers must list the same serializers in the same index order as the reads.
 */
package com.nortavan.core.content.internal

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import java.util.Date

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object VideoSerializer : GeneratedSerializer<AppContent.Video> {
    /**
     * Names such as youtube_id and added_date are the keys formats use, while the locals use
     * Kotlin names. The descriptor index, not the name, links the two.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.nortavan.core.content.internal.AppContent.Video", this, 7).apply {
        addElement("id", isOptional = false)
        addElement("title", isOptional = false)
        addElement("youtube_id", isOptional = false)
        addElement("thumbnail", isOptional = false)
        addElement("sort", isOptional = false)
        addElement("added_date", isOptional = false)
        addElement("active", isOptional = false)
    }

    override fun serialize(encoder: Encoder, value: AppContent.Video) {
        // Writing is delegated to the video's own write routine between beginStructure and
        // endStructure.
        val compositeOutput = encoder.beginStructure(descriptor)
        AppContent.Video.`write$Self$FAContent_release`(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AppContent.Video {
        var id: Int = 0
        var title: String? = null
        var youtubeId: String? = null
        var thumbnail: String? = null
        var sort: Int = 0
        // When their elements are absent, addedDate stays null and the other locals keep 0, false
        // or null.
        var addedDate: Date? = null
        var active: Boolean = false
        // Bit n is set once element n has been read
        var seenMask = 0
        val compositeInput = decoder.beginStructure(descriptor)
        val children = AppContent.Video.`$childSerializers`
        // The sequential path reads all seven elements in order, with thumbnail read as nullable,
        // and sets the mask to 127 (0x7F).
        if (compositeInput.decodeSequentially()) {
            id = compositeInput.decodeIntElement(descriptor, 0)
            title = compositeInput.decodeStringElement(descriptor, 1)
            youtubeId = compositeInput.decodeStringElement(descriptor, 2)
            thumbnail = compositeInput.decodeNullableSerializableElement(descriptor, 3, String.serializer())
            sort = compositeInput.decodeIntElement(descriptor, 4)
            addedDate = compositeInput.decodeSerializableElement(descriptor, 5, children[5]) as Date?
            active = compositeInput.decodeBooleanElement(descriptor, 6)
            seenMask = 127
        } else {
            var loop = true
            while (loop) {
                // The loop ends at -1. An index outside 0 to 6 throws UnknownFieldException.
                val index = compositeInput.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> loop = false
                    0 -> {
                        id = compositeInput.decodeIntElement(descriptor, 0)
                        seenMask = seenMask or 0x00000001
                    }
                    1 -> {
                        title = compositeInput.decodeStringElement(descriptor, 1)
                        seenMask = seenMask or 0x00000002
                    }
                    2 -> {
                        youtubeId = compositeInput.decodeStringElement(descriptor, 2)
                        seenMask = seenMask or 0x00000004
                    }
                    3 -> {
                        thumbnail = compositeInput.decodeNullableSerializableElement(descriptor, 3, String.serializer(), thumbnail)
                        seenMask = seenMask or 0x00000008
                    }
                    4 -> {
                        sort = compositeInput.decodeIntElement(descriptor, 4)
                        seenMask = seenMask or 0x00000010
                    }
                    5 -> {
                        // The cast restores the Date type from the shared array's entry. The
                        // earlier addedDate is passed as the previous value in case the element is
                        // repeated.
                        addedDate = compositeInput.decodeSerializableElement(descriptor, 5, children[5], addedDate) as Date?
                        seenMask = seenMask or 0x00000020
                    }
                    6 -> {
                        active = compositeInput.decodeBooleanElement(descriptor, 6)
                        seenMask = seenMask or 0x00000040
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeInput.endStructure(descriptor)
        // Example: an input missing active and thumbnail gives mask 0x37 (55), with active false
        // and thumbnail null.
        return AppContent.Video(
            seenMask,
            id,
            title,
            youtubeId,
            thumbnail,
            sort,
            addedDate,
            active,
            null,
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val children = AppContent.Video.`$childSerializers`
        // Only thumbnail is nullable here. Entry 5 is the same Date serializer used for reading.
        return arrayOf(
            Int.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            Int.serializer(),
            children[5],
            Boolean.serializer(),
        )
    }
}
