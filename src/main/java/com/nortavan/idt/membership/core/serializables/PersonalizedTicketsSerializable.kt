/*
 * Serializable payload keyed by eventId; productId and the Boolean count may be omitted on decode,
 * defaulting to null.
 */
package com.nortavan.idt.membership.core.serializables

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PersonalizedTicketsSerializable(
    val eventId: String,
    val productId: String? = null,
    val count: Boolean? = null,
): SerializablePayload
