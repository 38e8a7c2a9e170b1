/*
 * Checks that server-shaped JSON decodes into FAEvent and AppContent through JsonSerializers and
 * encodes back to JSON that decodes to the same values. Each round-trip test decodes a literal,
 * checks the fields whose JSON name or type differs from the Kotlin property, encodes, looks for
 * server key names in the output and decodes again. content() leaves a gap for the "sets" entry,
 * so one test supplies it and another leaves it out to reach the missing-field error.
 */
package com.nortavan.core.content

import app.settings.JsonSerializers
import com.nortavan.core.content.internal.AppContent
import com.nortavan.core.content.objects.FAEvent
import com.nortavan.core.content.objects.FATicketStatus
import kotlinx.serialization.MissingFieldException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The server's JSON through the models and the app's JSON settings (JsonSerializers). */
@RunWith(RobolectricTestRunner::class)
class ContentJsonTest {

    /**
     * The trailing "unknown" key has no property, so this decodes only while JsonSerializers
     * ignores keys it does not know.
     */
    private val event = """
        {"name": "Summer Fest", "slug": "summer", "year": 2024, "content_update": "2024-05-01T10:00:00+02:00",
         "timezone": "Europe/Amsterdam", "ticket_status": "regular", "ticket_url": "https://t.example/s",
         "registration_date": 1714557600000, "merchandise": true, "frames": ["a.png"],
         "api_version": "v3", "is_cashless_event": true, "cashless_url": "https://pay.example", "unknown": 1}
    """

    @Test
    fun festivalEventDecodesAndEncodesBack() {
        val decoded = JsonSerializers.decode(FAEvent.serializer(), event)
        // The offset is applied: 10:00 at +02:00 is 08:00 UTC on 2024-05-01, which is
        // 1714550400000 ms since the epoch.
        assertEquals(1714550400000L, decoded.lastUpdate!!.time)
        assertEquals("Europe/Amsterdam", decoded.timeZone!!.id)
        assertEquals(FATicketStatus.RegularSale, decoded.ticketStatus)
        // registration_date is already epoch milliseconds and comes through unchanged, two hours
        // after lastUpdate.
        assertEquals(1714557600000L, decoded.registrationSaleDate!!.time)
        assertEquals(true, decoded.isMerchandiseEnabled)
        assertTrue(decoded.isCashless)
        assertEquals("v3", decoded.apiVersion)

        val json = JsonSerializers.encode(FAEvent.serializer(), decoded)
        // The output must use the server's key names and the "regular" string for RegularSale; the
        // JSON is the assertion message, so a failure shows it.
        assertTrue(json, json.contains("\"is_cashless_event\":true") && json.contains("\"ticket_status\":\"regular\""))
        val again = JsonSerializers.decode(FAEvent.serializer(), json)
        assertEquals(decoded.toString(), again.toString())
        assertEquals(decoded.lastUpdate, again.lastUpdate)
        assertEquals(decoded.cashlessUrl, again.cashlessUrl)
    }

    private val area = """{"id": 1, "name": "Main", "sort": 1, "genre": null, "days": []}"""
    private val day = """{"id": 2, "name": "Fri", "date": "2024-07-12", "format": null,
        "start_time": "2024-07-12 14:00:00", "end_time": null, "active": true, "is_default": true}"""
    private val artist = """{"id": 3, "name": "DJ A", "avatar": null, "is_mc": true, "active": true}"""
    /**
     * The sets text must end in a comma or be empty, as it sits between "artists" and
     * "merchandise" in the object.
     */
    private fun content(sets: String) = """
        {"content": {"privacy_policy": "pp", "about": null}, "areas": [$area], "days": [$day], "artists": [$artist],
         $sets
         "merchandise": [{"id": 4, "name": "Shirt", "article_id": "A1", "price": 25.0, "content": null,
           "gender": "unisex", "images": [], "sizes": ["M"], "active": true}],
         "videos": [{"id": 5, "title": "V", "youtube_id": "yt", "thumbnail": null, "sort": 1,
           "added_date": "2024-06-01T12:00:00Z", "active": true}],
         "info": [{"id": 6, "title": "I", "content": "c", "sort": 1, "active": true, "category":
           {"id": 7, "title": "C", "sort": 1, "group": "g", "group_title": "G", "group_sort": 2, "active": true}}],
         "news": [], "reviews": [{"id": 8, "name": "R", "avatar": null, "content": "c",
           "review_date": "2024-06-02", "event_name": "E", "active": true}],
         "tickets": [{"id": 9, "title": "Day", "description": "d", "price": 80.0,
           "category": {"id": 1, "title": "T", "sort": 1}, "status": "soldout", "sort": 1, "from": false}],
         "photobooth": null,
         "annotations": [{"id": 10, "name": "Bar", "category": "food", "icon": null,
           "coordinate": {"lat": 52.1, "lng": 4.3}, "floorplans": [11], "info_view": true}],
         "floorplans": [{"id": 11, "name": "Site", "style_url": null, "image_url": "https://i.example/m.png",
           "boundary": {"sw_coordinates": {"lat": 52.0, "lng": 4.2}, "ne_coordinates": {"lat": 52.2, "lng": 4.4}},
           "sort": 1}]}
    """

    @Test
    fun festivalContentDecodesAndEncodesBack() {
        val sets = """"sets": [{"id": 12, "name": "Set", "artists": [$artist], "area": $area, "day": $day,
            "start_time": 1720792800000, "end_time": null, "sort": 1, "billing_sort": null, "active": true}],"""
        val decoded = JsonSerializers.decode(AppContent.serializer(), content(sets))
        assertTrue(decoded.artists[0].isMc)
        assertEquals("pp", decoded.content.privacyPolicy)
        // In this test a date-only string lands on midnight UTC: 2024-07-12 is 1720742400000, and
        // 14:00:00 that day adds 50400000 ms, giving 1720792800000, the same instant the set's
        // epoch-millisecond start_time carries.
        assertEquals(1720742400000L, decoded.days[0].date.time)
        assertEquals(1720792800000L, decoded.days[0].startTime!!.time)
        assertEquals(1720792800000L, decoded.performances[0].startTime!!.time)
        assertEquals(null, decoded.performances[0].billingSort)
        // The set JSON has no is_mc key, so the performance keeps false even though its only
        // artist has is_mc true.
        assertEquals(false, decoded.performances[0].isMc)
        assertEquals(AppContent.Merchandise.Gender.Unisex, decoded.merchandise[0].gender)
        // The ticket's "description" fills content; the annotation's "floorplans" ids fill
        // sitemaps, and the top-level "floorplans" fills floorplans while sitemaps, with no
        // matching key, stays null.
        assertEquals("d", decoded.tickets[0].content)
        assertEquals(listOf(11), decoded.annotations[0].sitemaps)
        assertTrue(decoded.annotations[0].infoView)
        assertEquals(52.2, decoded.floorplans!![0].boundary.northEast.lat, 0.0)
        assertEquals(null, decoded.sitemaps)

        val json = JsonSerializers.encode(AppContent.serializer(), decoded)
        assertTrue(json, json.contains("\"sets\":[") && json.contains("\"info_view\":true"))
        assertEquals(decoded, JsonSerializers.decode(AppContent.serializer(), json))
    }

    @Test
    fun contentWithoutARequiredFieldFails() {
        try {
            // With the gap left empty the object has no "sets" key, and the exception names
            // exactly that one field, so content() supplies every other required field.
            JsonSerializers.decode(AppContent.serializer(), content(""))
            fail("decoded without sets")
        } catch (e: MissingFieldException) {
            assertEquals(listOf("sets"), e.missingFields)
        }
    }
}
