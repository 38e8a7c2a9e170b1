/*
 * Serializable payload carrying a list of Ticket values under the key tickets.
 */
package com.nortavan.idt.membership.core.serializables

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
 data class PersonalizedTicketsDeserializable(
    val tickets: List<Ticket>
): SerializablePayload
