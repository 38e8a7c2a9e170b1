/*
 * Converts the whole AppContent tree to and from kotlinx.serialization formats as one structure of
 * sixteen named elements: a content object, a nullable photobooth and fourteen lists of nested
 * records. Element serializers come from ContentSerializer, PhotoboothSerializer and the shared
 * AppContent.`$childSerializers` array, and each is looked up by the same element index the
 * descriptor assigns. Reading collects each element and a bit mask of which ones were read, then
 * passes both to the AppContent constructor. Writing is handed to AppContent's own write routine.
 */
package com.nortavan.core.content.internal

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object AppContentSerializer : GeneratedSerializer<AppContent> {
    /**
     * The count of 16 matches the addElement calls. Elements 0 to 12 are marked required. Elements
     * 13 to 15 (experiences, floorplans, sitemaps) are marked optional, so an input may leave
     * these three out.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.nortavan.core.content.internal.AppContent", this, 16).apply {
        addElement("content", isOptional = false)
        addElement("areas", isOptional = false)
        addElement("days", isOptional = false)
        addElement("artists", isOptional = false)
        addElement("sets", isOptional = false)
        addElement("merchandise", isOptional = false)
        addElement("videos", isOptional = false)
        addElement("info", isOptional = false)
        addElement("news", isOptional = false)
        addElement("reviews", isOptional = false)
        addElement("tickets", isOptional = false)
        addElement("photobooth", isOptional = false)
        addElement("annotations", isOptional = false)
        addElement("experiences", isOptional = true)
        addElement("floorplans", isOptional = true)
        addElement("sitemaps", isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: AppContent) {
        // Writing happens between beginStructure and endStructure. The write routine receives this
        // descriptor so its element indices line up with the ones used for reading.
        val compositeOutput = encoder.beginStructure(descriptor)
        AppContent.`write$Self$FAContent_release`(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): AppContent {
        // Every local starts as null, so any element missing from the input reaches the
        // constructor as null.
        var content: AppContent.Content? = null
        var areas: List<AppContent.Area>? = null
        var days: List<AppContent.Day>? = null
        var artists: List<AppContent.Artist>? = null
        var sets: List<AppContent.Set>? = null
        var merchandise: List<AppContent.Merchandise>? = null
        var videos: List<AppContent.Video>? = null
        var info: List<AppContent.Info>? = null
        var news: List<AppContent.News>? = null
        var reviews: List<AppContent.Review>? = null
        var tickets: List<AppContent.Ticket>? = null
        var photobooth: AppContent.Photobooth? = null
        var annotations: List<AppContent.Annotation>? = null
        var experiences: List<AppContent.Experience>? = null
        var floorplans: List<AppContent.Floorplan>? = null
        var sitemaps: List<AppContent.Sitemap>? = null
        // Bit n is set once element n has been read
        var seenMask = 0
        val compositeInput = decoder.beginStructure(descriptor)
        // Index n of this array supplies the serializer for element n. This method uses entries 1
        // to 10 and 12 to 15. Elements 0 and 11 are read with ContentSerializer and
        // PhotoboothSerializer instead.
        val children = AppContent.`$childSerializers`
        // On the sequential path all sixteen elements, including the optional ones, are read in
        // order, so the mask is set to 65535 (0xFFFF), with all sixteen bits set.
        if (compositeInput.decodeSequentially()) {
            content = compositeInput.decodeSerializableElement(descriptor, 0, ContentSerializer)
            areas = compositeInput.decodeSerializableElement(descriptor, 1, children[1]) as List<AppContent.Area>?
            days = compositeInput.decodeSerializableElement(descriptor, 2, children[2]) as List<AppContent.Day>?
            artists = compositeInput.decodeSerializableElement(descriptor, 3, children[3]) as List<AppContent.Artist>?
            sets = compositeInput.decodeSerializableElement(descriptor, 4, children[4]) as List<AppContent.Set>?
            merchandise = compositeInput.decodeSerializableElement(descriptor, 5, children[5]) as List<AppContent.Merchandise>?
            videos = compositeInput.decodeSerializableElement(descriptor, 6, children[6]) as List<AppContent.Video>?
            info = compositeInput.decodeSerializableElement(descriptor, 7, children[7]) as List<AppContent.Info>?
            news = compositeInput.decodeSerializableElement(descriptor, 8, children[8]) as List<AppContent.News>?
            reviews = compositeInput.decodeSerializableElement(descriptor, 9, children[9]) as List<AppContent.Review>?
            tickets = compositeInput.decodeSerializableElement(descriptor, 10, children[10]) as List<AppContent.Ticket>?
            photobooth = compositeInput.decodeNullableSerializableElement(descriptor, 11, PhotoboothSerializer)
            annotations = compositeInput.decodeSerializableElement(descriptor, 12, children[12]) as List<AppContent.Annotation>?
            experiences = compositeInput.decodeNullableSerializableElement(descriptor, 13, children[13]) as List<AppContent.Experience>?
            floorplans = compositeInput.decodeNullableSerializableElement(descriptor, 14, children[14]) as List<AppContent.Floorplan>?
            sitemaps = compositeInput.decodeNullableSerializableElement(descriptor, 15, children[15]) as List<AppContent.Sitemap>?
            seenMask = 65535
        } else {
            var loop = true
            while (loop) {
                // The loop reads one index at a time until -1. Any index above 15 throws
                // UnknownFieldException.
                val index = compositeInput.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> loop = false
                    0 -> {
                        // The earlier value is passed in as the previous value, so if the content
                        // element appears twice, the second read has the first result available.
                        content = compositeInput.decodeSerializableElement(descriptor, 0, ContentSerializer, content)
                        seenMask = seenMask or 0x00000001
                    }
                    1 -> {
                        areas = compositeInput.decodeSerializableElement(descriptor, 1, children[1], areas) as List<AppContent.Area>?
                        seenMask = seenMask or 0x00000002
                    }
                    2 -> {
                        days = compositeInput.decodeSerializableElement(descriptor, 2, children[2], days) as List<AppContent.Day>?
                        seenMask = seenMask or 0x00000004
                    }
                    3 -> {
                        artists = compositeInput.decodeSerializableElement(descriptor, 3, children[3], artists) as List<AppContent.Artist>?
                        seenMask = seenMask or 0x00000008
                    }
                    4 -> {
                        sets = compositeInput.decodeSerializableElement(descriptor, 4, children[4], sets) as List<AppContent.Set>?
                        seenMask = seenMask or 0x00000010
                    }
                    5 -> {
                        merchandise = compositeInput.decodeSerializableElement(descriptor, 5, children[5], merchandise) as List<AppContent.Merchandise>?
                        seenMask = seenMask or 0x00000020
                    }
                    6 -> {
                        videos = compositeInput.decodeSerializableElement(descriptor, 6, children[6], videos) as List<AppContent.Video>?
                        seenMask = seenMask or 0x00000040
                    }
                    7 -> {
                        info = compositeInput.decodeSerializableElement(descriptor, 7, children[7], info) as List<AppContent.Info>?
                        seenMask = seenMask or 0x00000080
                    }
                    8 -> {
                        news = compositeInput.decodeSerializableElement(descriptor, 8, children[8], news) as List<AppContent.News>?
                        seenMask = seenMask or 0x00000100
                    }
                    9 -> {
                        reviews = compositeInput.decodeSerializableElement(descriptor, 9, children[9], reviews) as List<AppContent.Review>?
                        seenMask = seenMask or 0x00000200
                    }
                    10 -> {
                        tickets = compositeInput.decodeSerializableElement(descriptor, 10, children[10], tickets) as List<AppContent.Ticket>?
                        seenMask = seenMask or 0x00000400
                    }
                    11 -> {
                        // Photobooth is read with the nullable call, so an explicit null in the
                        // input is accepted and still sets bit 11.
                        photobooth = compositeInput.decodeNullableSerializableElement(descriptor, 11, PhotoboothSerializer, photobooth)
                        seenMask = seenMask or 0x00000800
                    }
                    12 -> {
                        annotations = compositeInput.decodeSerializableElement(descriptor, 12, children[12], annotations) as List<AppContent.Annotation>?
                        seenMask = seenMask or 0x00001000
                    }
                    13 -> {
                        // An optional element sets its bit only when it is present. For example,
                        // an input carrying only elements 0 to 12 ends with mask 0x1FFF (8191),
                        // and experiences, floorplans and sitemaps stay null.
                        experiences = compositeInput.decodeNullableSerializableElement(descriptor, 13, children[13], experiences) as List<AppContent.Experience>?
                        seenMask = seenMask or 0x00002000
                    }
                    14 -> {
                        floorplans = compositeInput.decodeNullableSerializableElement(descriptor, 14, children[14], floorplans) as List<AppContent.Floorplan>?
                        seenMask = seenMask or 0x00004000
                    }
                    15 -> {
                        sitemaps = compositeInput.decodeNullableSerializableElement(descriptor, 15, children[15], sitemaps) as List<AppContent.Sitemap>?
                        seenMask = seenMask or 0x00008000
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeInput.endStructure(descriptor)
        // The mask goes first, then the sixteen values in element order, then a trailing null.
        // Reordering these arguments would pair values with the wrong fields.
        return AppContent(
            seenMask,
            content,
            areas,
            days,
            artists,
            sets,
            merchandise,
            videos,
            info,
            news,
            reviews,
            tickets,
            photobooth,
            annotations,
            experiences,
            floorplans,
            sitemaps,
            null,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        // Serializers are listed in element order. Entries 11, 13, 14 and 15 are nullable wrappers
        // matching the nullable reads; the others are ContentSerializer or taken straight from the
        // shared array. The cast gives nullable a non-null type parameter to work on.
        val children = AppContent.`$childSerializers`
        return arrayOf(
            ContentSerializer,
            children[1],
            children[2],
            children[3],
            children[4],
            children[5],
            children[6],
            children[7],
            children[8],
            children[9],
            children[10],
            PhotoboothSerializer.nullable,
            children[12],
            (children[13] as KSerializer<Any>).nullable,
            (children[14] as KSerializer<Any>).nullable,
            (children[15] as KSerializer<Any>).nullable,
        )
    }
}
