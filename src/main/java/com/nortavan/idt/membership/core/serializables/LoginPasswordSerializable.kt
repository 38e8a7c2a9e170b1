/*
 * Login request body with a required email and password, sent under those property names.
 */
package com.nortavan.idt.membership.core.serializables

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class LoginPasswordSerializable(
    val email: String,
    val password: String,
) : SerializablePayload
