package com.nortavan.idt.membership.core.serializables

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * All three fields are non-null with no defaults, so decoding fails if any key is missing.
 */
@Keep
@Serializable
data class PasswordUpdateSerializable(
    val oldPassword: String,
    val newPassword: String,
    val token: String,
) : SerializablePayload {
    companion object
}
