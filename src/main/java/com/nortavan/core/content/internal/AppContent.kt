/*
 * Defines the kotlinx.serialization model for one content payload: a root AppContent holding lists
 * of areas, days, artists, performances, merchandise, videos, info, news, reviews, tickets,
 * annotations and map sitemaps. Nested classes map snake_case JSON keys to Kotlin properties
 * through @SerialName, and @Keep stops code shrinking from removing or renaming them so the
 * generated serializers still match. Every Date field is @Contextual, so decoding only works with
 * a Json whose serializers module registers a Date serializer. Performances embed full Artist,
 * Area and Day objects rather than ids.
 */
package com.nortavan.core.content.internal

import androidx.annotation.Keep
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Properties without defaults are required keys under a default Json configuration, so a payload
 * lacking photobooth fails even though its value may be null. Only experiences, floorplans and
 * sitemaps may be omitted, and they become null. floorplans and sitemaps decode to the same
 * Sitemap type.
 */
@Keep
@Serializable
data class AppContent(
    val content: Content,
    val areas: List<Area>,
    val days: List<Day>,
    val artists: List<Artist>,
    @SerialName("sets")
    val performances: List<Performance>,
    val merchandise: List<Merchandise>,
    val videos: List<Video>,
    val info: List<Info>,
    val news: List<News>,
    val reviews: List<Review>,
    val tickets: List<Ticket>,
    val photobooth: Photobooth?,
    val annotations: List<Annotation>,
    val experiences: List<Experience>? = null,
    val floorplans: List<Sitemap>? = null,
    val sitemaps: List<Sitemap>? = null
) {
    /**
     * The JSON key floorplans is read into sitemaps as plain integers. It may be null but must be
     * present, and info_view must be a boolean.
     */
    @Keep
    @Serializable
    data class Annotation(
        val id: Int,
        val name: String,
        val category: String,
        val icon: String?,
        val coordinate: Coordinate,
        @SerialName("floorplans")
        val sitemaps: List<Int>?,
        @SerialName("info_view")
        val infoView: Boolean
    )

    /**
     * Each Area carries its own list of Day objects, so the same day can be decoded once per area
     * that lists it.
     */
    @Keep
    @Serializable
    data class Area(val id: Int, val name: String, val sort: Int, val genre: String?, val days: List<Day>)

    @Keep
    @Serializable
    data class Artist(val id: Int, val name: String, val avatar: String?, @SerialName("is_mc") val isMc: Boolean, val active: Boolean)

    @Keep
    @Serializable
    data class Content(
        @SerialName("privacy_policy")
        val privacyPolicy: String?,
        val about: String?
    )

    /**
     * Only date is mandatory among the three times. startTime and endTime may be null, for example
     * a day with a date but no announced hours.
     */
    @Keep
    @Serializable
    data class Day(
        val id: Int,
        val name: String?,
        @Contextual val date: Date,
        val format: String?,
        @SerialName("start_time")
        @Contextual val startTime: Date?,
        @SerialName("end_time")
        @Contextual val endTime: Date?,
        val active: Boolean,
        @SerialName("is_default")
        val isDefault: Boolean
    )

    @Keep
    @Serializable
    data class Experience(
        val id: Int,
        val name: String,
        val image: String?,
        val content: String?,
        val price: Double,
        val from: Boolean,
        @SerialName("tickets_only")
        val ticketsOnly: Boolean,
        @SerialName("store_link")
        val storeLink: String,
        val sort: Int
    )

    @Keep
    @Serializable
    data class Info(
        val id: Int,
        val title: String,
        val content: String,
        val sort: Int,
        val category: Category,
        val active: Boolean
    ) {
        // groupTitle and groupSort are nullable without defaults, so their keys must appear even
        // when empty.
        @Keep
        @Serializable
        data class Category(
            val id: Int,
            val title: String,
            val sort: Int,
            val group: String,
            @SerialName("group_title")
            val groupTitle: String?,
            @SerialName("group_sort")
            val groupSort: Int?,
            val active: Boolean
        )
    }

    /**
     * shopLink and sort have defaults, so payloads without them still decode, with no link and
     * sort 0.
     */
    @Keep
    @Serializable
    data class Merchandise(
        val id: Int,
        val name: String,
        @SerialName("article_id")
        val articleId: String,
        val price: Double,
        val content: String?,
        val gender: Gender,
        val images: List<String>,
        val sizes: List<String>,
        val active: Boolean,

        @SerialName("shop_link")
        val shopLink: String? = null,
        val sort: Int = 0

    ) {

        /**
         * Only the three lowercase strings below decode; any other value fails decoding with the
         * default configuration.
         */
        @Keep
        @Serializable
        enum class Gender {
            @SerialName(value = "female") Female,
            @SerialName(value = "male") Male,
            @SerialName(value = "unisex") Unisex
        }
    }

    @Keep
    @Serializable
    data class News(
        val id: Int,
        val title: String,
        val avatar: String?,
        val thumbnail: String?,
        val content: String,
        @Contextual val date: Date,
        val active: Boolean
    )

    /**
     * Read from the JSON key sets. billingSort is both nullable and defaulted: an absent key gives
     * 0, while an explicit null stays null. avatar and isMc may be omitted and become null and
     * false.
     */
    @Keep
    @Serializable
    data class Performance(
        val id: Int,
        val name: String,
        val avatar: String? = null,
        val artists: List<Artist>,
        val area: Area,
        val day: Day,
        @SerialName("start_time")
        @Contextual val startTime: Date?,
        @SerialName("end_time")
        @Contextual val endTime: Date?,
        val sort: Int,
        @SerialName("billing_sort")
        val billingSort: Int? = 0,
        @SerialName("is_mc")
        val isMc: Boolean = false,
        val active: Boolean
    )

    @Keep
    @Serializable
    data class Photobooth(
        val frames: List<String>
    )

    @Keep
    @Serializable
    data class Review(
        val id: Int,
        val name: String,
        val avatar: String?,
        val content: String,
        @SerialName("review_date")
        @Contextual val reviewDate: Date,
        @SerialName("event_name")
        val eventName: String,
        val active: Boolean
    )

    /**
     * Only tilesetId has a default, so style_url and image_url must be present even when null.
     */
    @Keep
    @Serializable
    data class Sitemap(
        val id: Int,
        val name: String,
        @SerialName("style_url")
        val styleUrl: String?,
        @SerialName("image_url")
        val imageUrl: String?,
        val boundary: Boundary,
        @SerialName("tileset_id")
        val tilesetId: String? = null,
        val sort: Int
    )

    /**
     * The JSON key description is stored as content.
     */
    @Keep
    @Serializable
    data class Ticket(
        val id: Int,
        val title: String,
        @SerialName("description")
        val content: String?,
        val price: Double,
        val category: Category,
        val status: Status,
        val sort: Int,
        val from: Boolean
    ) {

        @Keep
        @Serializable
        data class Category(val id: Int, val title: String, val sort: Int)

        @Keep
        @Serializable
        enum class Status {
            /**
             * The wire value soldout is written as one word, not soldOut or sold_out.
             */
            @SerialName(value = "soldout") SoldOut,
            @SerialName(value = "available") Available
        }
    }

    /**
     * youtube_id and added_date are required and non-null, unlike thumbnail.
     */
    @Keep
    @Serializable
    data class Video(
        val id: Int,
        val title: String,
        @SerialName("youtube_id")
        val youtubeId: String,
        val thumbnail: String?,
        val sort: Int,
        @SerialName("added_date")
        @Contextual val addedDate: Date,
        val active: Boolean
    )
}
