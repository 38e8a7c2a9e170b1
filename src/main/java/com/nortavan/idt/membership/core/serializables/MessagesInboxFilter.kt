/*
 * Serializable filter payload pairing a nullable label with an integer limit.
 */
package com.nortavan.idt.membership.core.serializables

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class MessagesInboxFilter(
    val label: String?,
    val limit: Int
) : SerializablePayload {
    companion object
}
