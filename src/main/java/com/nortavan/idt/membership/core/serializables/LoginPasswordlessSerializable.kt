/*
 * Serializable pairing of an email with a nullable destination, exposed to callers through
 * DestinationPayload.
 */
package com.nortavan.idt.membership.core.serializables

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import payload.DestinationPayload

@Serializable
@Keep
data class LoginPasswordlessSerializable(
    val email: String,
    override val destination: String?,
) : DestinationPayload
