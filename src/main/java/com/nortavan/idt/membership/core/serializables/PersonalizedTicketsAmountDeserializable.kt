/*
 * Serializable payload carrying one integer count of personalized tickets.
 */
package com.nortavan.idt.membership.core.serializables

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PersonalizedTicketsAmountDeserializable(
    val count: Int
): SerializablePayload
