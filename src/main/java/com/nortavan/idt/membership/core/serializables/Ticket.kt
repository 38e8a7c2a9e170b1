/*
 * Models a ticket with nested event and product data as a serializable payload.
 */
package com.nortavan.idt.membership.core.serializables

import androidx.annotation.Keep
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * createdAt needs a contextual Date serializer registered in the format's module; internal
 * properties are still serialized.
 */
@Serializable
@Keep
data class Ticket(
    internal val ticketId: String,
    internal val orderId: String,
    val event: Event,
    val product: Product,
    @Contextual internal val createdAt: Date
) : SerializablePayload {
    @Serializable
    @Keep
    data class Event(val title: String)

    @Serializable
    @Keep
    data class Product(internal val id: String, val title: String)
}
