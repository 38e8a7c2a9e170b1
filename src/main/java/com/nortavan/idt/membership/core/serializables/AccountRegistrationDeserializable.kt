/*
 * Response payload holding only a registration token string, decoded through kotlinx
 * serialization.
 */
package com.nortavan.idt.membership.core.serializables

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AccountRegistrationDeserializable(
    val registrationToken: String,
) : SerializablePayload
