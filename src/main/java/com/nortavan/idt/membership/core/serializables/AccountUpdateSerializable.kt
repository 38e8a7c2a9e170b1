package com.nortavan.idt.membership.core.serializables

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.Contextual
import com.nortavan.idt.membership.core.User
import java.util.Date
import java.util.TimeZone

@Keep
@Serializable
data class AccountUpdateSerializable(
    val firstName: String,
    val lastName: String?,
    val gender: User.Profile.Gender?,
    @Contextual
    val birthday: Date?,
    @Contextual
    val timeZone: TimeZone?,
    val street: String?,
    val houseNumber: String?,
    val houseNumberExtension: String?,
    val postalCode: String?,
    val city: String?,
    val region: String?,
    val countryCode: String?
) : SerializablePayload
