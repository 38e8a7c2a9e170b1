package com.nortavan.idt.membership.core.serializables

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All three fields are non-null with no defaults, so decoding fails if any key is missing.
 */
@Keep
@Serializable
data class PasswordUpdateSerializable(
    @SerialName("password") val oldPassword: String,
    @SerialName("passwordNew") val newPassword: String,
    @SerialName("passwordToken") val token: String,
) : SerializablePayload {
    companion object
}
