/*
 * Holds one event's configuration as decoded by kotlinx.serialization, with ticketing, sale dates,
 * feature flags and a list of frame file names. Every stored value lives in a private constructor
 * var under a fixed serialized key, and a public property with an internal setter exposes each
 * one. Frame names become file paths only once the in-memory cachePath is set, since the frames
 * getter joins them to it. Equality first checks name, year and ticket status and then compares
 * those resolved frame paths, and hashCode uses only the first three.
 */
package com.nortavan.core.content.objects

import android.util.Log
import androidx.annotation.Keep
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import java.util.Date
import java.util.TimeZone

/**
 * Each constructor parameter's @SerialName is its serialized key, so changing one changes the
 * stored format. Date and TimeZone fields decode only if contextual serializers for them are
 * registered in the SerializersModule.
 */
@Keep
@Serializable
data class FAEvent internal constructor(
    val name: String,
    val slug: String,
    val year: Int,
    @SerialName("content_update")
    @Contextual private var _lastUpdate: Date?,
    @SerialName("timezone")
    @Contextual private var _timeZone: TimeZone?,
    @SerialName("ticket_status")
    private var _ticketStatus: FATicketStatus = FATicketStatus.Offseason,
    @SerialName("ticket_key")
    private var _ticketKey: String? = null,
    @SerialName("ticket_url")
    private var _ticketUrl: String? = null,
    @SerialName("ticket_sale_date")
    @Contextual private var _ticketSaleDate: Date? = null,
    @SerialName("travel_sale_date")
    @Contextual private var _travelSaleDate: Date? = null,
    @SerialName("member_sale_date")
    @Contextual private var _memberSaleDate: Date? = null,
    @SerialName("registration_date")
    @Contextual private var _registrationDate: Date? = null,
    @SerialName("preregistration_url")
    private var _registrationUrl: String? = null,
    @SerialName("currency")
    private var _currency: String? = null,
    @SerialName("location")
    private var _location: String? = null,
    @SerialName("merchandise_content")
    private var _merchandiseContent: String? = null,
    @SerialName("merchandise")
    private var _isMerchandiseEnabled: Boolean? = false,
    @SerialName("timetable")
    private var _isTimetableEnabled: Boolean? = false,
    @SerialName("floorplan")
    private var _isFloorplanEnabled: Boolean? = false,
    @SerialName("has_experiences")
    private var _hasExperiences: Boolean? = false,
    @SerialName("hashtag")
    private var _hashtag: String? = null,
    @SerialName("frames")
    private var _frames: List<String> = listOf(),
    @SerialName("api_version")
    private var _apiVersion: String = "v2",
    @SerialName("membership_event_id")
    private var _membershipEventId: String? = null,
    @SerialName("scream_enabled")
    private var _screamEnabled: Boolean? = false,
    @SerialName("is_cashless_event")
    private var _isCashless: Boolean? = false,
    @SerialName("cashless_url")
    private var _cashlessUrl: String? = null
) {

    // Each property below reads its private backing var and can only be written from inside this
    // module, while the backing var keeps the serialized key used by the stored format.
    var lastUpdate: Date?
        get() = _lastUpdate
        internal set(value) {
            _lastUpdate = value
        }

    var timeZone: TimeZone?
        get() = _timeZone
        internal set(value) {
            _timeZone = value
        }

    var ticketStatus: FATicketStatus
        get() = _ticketStatus
        internal set(value) {
            _ticketStatus = value
        }

    var ticketKey: String?
        get() = _ticketKey
        internal set(value) {
            _ticketKey = value
        }

    var ticketUrl: String?
        get() = _ticketUrl
        internal set(value) {
            _ticketUrl = value
        }

    var ticketSaleDate: Date?
        get() = _ticketSaleDate
        internal set(value) {
            _ticketSaleDate = value
        }

    var travelSaleDate: Date?
        get() = _travelSaleDate
        internal set(value) {
            _travelSaleDate = value
        }

    var memberSaleDate: Date?
        get() = _memberSaleDate
        internal set(value) {
            _memberSaleDate = value
        }

    // The public name differs from its backing field, which is stored under the registration_date
    // key.
    var registrationSaleDate: Date?
        get() = _registrationDate
        internal set(value) {
            _registrationDate = value
        }

    var registrationUrl: String?
        get() = _registrationUrl
        internal set(value) {
            _registrationUrl = value
        }

    var currency: String?
        get() = _currency
        internal set(value) {
            _currency = value
        }

    var location: String?
        get() = _location
        internal set(value) {
            _location = value
        }

    var merchandiseContent: String?
        get() = _merchandiseContent
        internal set(value) {
            _merchandiseContent = value
        }

    var isMerchandiseEnabled: Boolean?
        get() = _isMerchandiseEnabled
        internal set(value) {
            _isMerchandiseEnabled = value
        }

    var isTimetableEnabled: Boolean?
        get() = _isTimetableEnabled
        internal set(value) {
            _isTimetableEnabled = value
        }

    var isFloorplanEnabled: Boolean?
        get() = _isFloorplanEnabled
        internal set(value) {
            _isFloorplanEnabled = value
        }

    var hasExperiences: Boolean?
        get() = _hasExperiences
        internal set(value) {
            _hasExperiences = value
        }

    var hashtag: String?
        get() = _hashtag
        internal set(value) {
            _hashtag = value
        }

    // The getter rebuilds the list on each read, so for cachePath "/c" and stored names ["a.png",
    // "b.png"] it returns ["/c/a.png", "/c/b.png"], and with no cachePath it returns an empty
    // list.
    var frames: List<String>
        get() {
            cachePath?.let { path ->
                return _frames.map { "$path/$it" }
            } ?: run {
                return listOf()
            }
        }
        // The setter stores names exactly as given, so assigning a list the getter returned would
        // store paths that the getter prefixes again.
        internal set(value) {
            _frames = value
        }

    var apiVersion: String
        get() = _apiVersion
        internal set(value) {
            _apiVersion = value
        }

    var membershipEventId: String?
        get() = _membershipEventId
        internal set(value) {
            _membershipEventId = value
        }

    // A missing or null scream_enabled value reads as false here, whereas the other Boolean? flags
    // pass null through.
    var isScreamEnabled: Boolean
        get() = _screamEnabled ?: false
        internal set(value) {
            _screamEnabled = value
        }

    var isCashless: Boolean
        get() = _isCashless ?: false
        internal set(value) {
            _isCashless = value
        }

    var cashlessUrl: String?
        get() = _cashlessUrl
        internal set(value) {
            _cashlessUrl = value
        }

    // Transient means it is neither written nor read during serialization, so a freshly decoded
    // event has null here and reports no frames until the path is assigned.
    @Transient
    internal var cachePath: String? = null

    /**
     * Determine if a provided FAEvent is the same as this one in the context of data.
     */
    override fun equals(other: Any?): Boolean {
        // Any object that is not an FAEvent, including null, is unequal.
        val otherEvent = other as? FAEvent ?: return false

        // Only these three fields decide the first stage, so events differing in dates, URLs or
        // flags still count as equal.
        var defaultEqualityCheck =
            name == otherEvent.name && year == otherEvent.year && ticketStatus == otherEvent.ticketStatus

        // If the equality check passes, make sure we also compare the internal frames for this event.
        if (defaultEqualityCheck) {
            Log.d("FAEvent", "Default event is the same, compare frames.")

            // If both frames sets are empty, the equality check is what it is.
            // If only this event has no frames while the other one has, something changed.
            if (!frames.isEmpty() || otherEvent.frames.isEmpty()) {
                if (!frames.isEmpty() && !otherEvent.frames.isEmpty()) {
                    // Paths are compared in order and include each event's cachePath, so identical
                    // names under different cache paths count as different.
                    defaultEqualityCheck = frames == otherEvent.frames
                }
            } else {
                defaultEqualityCheck = false
            }

            Log.d("FAEvent", "Are the frames the same: $defaultEqualityCheck")
        } else {
            Log.d("FAEvent", "The event has updated, go through default update flow.")
        }

        return defaultEqualityCheck
    }

    // Multiplying by 31 between fields mixes name, year and ticket status, the same fields the
    // first stage of equals requires to match, so events that compare equal hash alike.
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + year
        result = 31 * result + ticketStatus.hashCode()
        return result
    }

    // Frames are printed through the getter, so they appear with the cachePath prefix or as an
    // empty list when no path is set.
    override fun toString(): String {
        return "[FAEvent] { name: $name, year: $year, API version: $apiVersion, last update: $lastUpdate, ticket status: $ticketStatus, frames: $frames, event id: $membershipEventId, Scream enabled: $isScreamEnabled, merchandise content: $merchandiseContent }"
    }
}
