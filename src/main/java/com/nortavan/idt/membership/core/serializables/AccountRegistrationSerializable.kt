/*
 * Carries a registration token; same shape as AccountRegistrationDeserializable, but a distinct
 * type.
 */
package com.nortavan.idt.membership.core.serializables

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AccountRegistrationSerializable(
    val registrationToken: String,
) : SerializablePayload
