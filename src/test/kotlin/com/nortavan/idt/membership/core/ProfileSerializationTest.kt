/*
 * Checks the profile's JSON wire form through the app's JsonConverter. A full response wrapped in
 * data decodes into id, brands and profile, and the profile re-encodes to the expected keys and
 * decodes back to an equal value. A birthdate with an offset decodes to the same instant, and a
 * profile without an email is refused.
 */
package com.nortavan.idt.membership.core

import app.profile.JsonConverter
import com.nortavan.idt.membership.core.request.DataDecodable
import com.nortavan.idt.membership.core.serializables.ProfileDeserializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.util.TimeZone
import java.util.UUID

class ProfileSerializationTest {
    private val json = JsonConverter.json

    @Test
    fun profileDecodesAndEncodesInItsWireForm() {
        val id = UUID.randomUUID()
        // The wire names givenName and familyName map to firstName and lastName.
        val text = """{"data":{"id":"$id","terms":{"v":"1"},"brands":["fa"],"profile":{"givenName":"Ada",
            "familyName":"Lovelace","email":"ada@example.org","gender":"female","birthdate":"1990-05-01",
            "timezone":"Europe/Amsterdam","picture":null}}}"""
        val decoded = json.decodeFromString(DataDecodable.serializer(ProfileDeserializable.serializer()), text).data
        assertEquals(id, decoded.id)
        assertEquals(listOf("fa"), decoded.brands)
        val profile = decoded.profile
        assertEquals("Ada", profile.firstName)
        assertEquals(User.Profile.Gender.Female, profile.gender)
        assertEquals(TimeZone.getTimeZone("Europe/Amsterdam"), profile.timeZone)
        // 641520000000 ms is 7425 days of 86400000 ms, midnight UTC on 1990-05-01, so a date-only
        // birthdate decodes as UTC midnight and not in the Europe/Amsterdam zone given alongside
        // it.
        assertEquals(641520000000L, profile.birthdate!!.time)

        val encoded = json.encodeToJsonElement(User.Profile.serializer(), profile).jsonObject
        // The picture, null in the input, is absent from the encoded keys; id, terms and brands
        // belong to the wrapper, not the profile.
        assertEquals(setOf("givenName", "familyName", "email", "gender", "birthdate", "timezone"), encoded.keys)
        assertEquals(profile, json.decodeFromJsonElement(User.Profile.serializer(), encoded))
    }

    @Test
    fun aBirthdateWithAnOffsetDecodes() {
        val profile = json.decodeFromString(User.Profile.serializer(),
            """{"givenName":"Ada","familyName":null,"email":"ada@example.org","birthdate":"1990-05-01T02:00:00+02:00","timezone":null}""")
        // 02:00 at +02:00 is 00:00 UTC, the same instant as the date-only form in the test above.
        assertEquals(641520000000L, profile.birthdate!!.time)
    }

    @Test
    fun profileWithoutEmailFails() {
        assertThrows(SerializationException::class.java) {
            // familyName, birthdate and timezone may be null, but a missing email key throws.
            json.decodeFromString(User.Profile.serializer(), """{"givenName":"Ada","familyName":null,"birthdate":null,"timezone":null}""")
        }
    }
}
