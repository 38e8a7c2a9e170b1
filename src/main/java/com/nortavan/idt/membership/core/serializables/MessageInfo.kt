/*
 * Serializable payload carrying an unread count and a plus flag.
 */
package com.nortavan.idt.membership.core.serializables

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class MessageInfo(
    val unread: Int,
    val plus: Boolean,
) : SerializablePayload {
    companion object
}
