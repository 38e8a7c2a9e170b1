/*
 * Carries account profile updates; firstName, sent as givenName, is the only non-null field, and
 * birthday and timeZone go out as birthdate and timezone.
 */
package com.nortavan.idt.membership.core.serializables

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Contextual
import com.nortavan.idt.membership.core.User
import java.util.Date
import java.util.TimeZone

/**
 * Encoding needs contextual serializers for Date and TimeZone registered in the Json serializers
 * module.
 */
@Keep
@Serializable
data class AccountUpdateSerializable(
    @SerialName("givenName") val firstName: String,
    @SerialName("familyName") val lastName: String?,
    val gender: User.Profile.Gender?,
    @Contextual
    @SerialName("birthdate") val birthday: Date?,
    @Contextual
    @SerialName("timezone") val timeZone: TimeZone?,
    val street: String?,
    val houseNumber: String?,
    val houseNumberExtension: String?,
    val postalCode: String?,
    val city: String?,
    val region: String?,
    val countryCode: String?
) : SerializablePayload
