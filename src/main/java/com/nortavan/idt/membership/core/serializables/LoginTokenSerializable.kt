/*
 * Wraps one login token string as a kotlinx-serializable SerializablePayload, with no default
 * value.
 */
package com.nortavan.idt.membership.core.serializables

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class LoginTokenSerializable(
    val loginToken: String,
) : SerializablePayload
