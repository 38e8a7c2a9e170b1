/*
 * Generic response envelope pairing any payload type with an optional pagination cursor.
 */
package com.nortavan.idt.membership.core.serializables

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class APIData<D>(
    val data: D,
    val pagination: Pagination?,
) : SerializablePayload {
        /**
         * When pagination is present, its after cursor cannot be null.
         */
        @Serializable
        @Keep
        data class Pagination(
            val after: String,
        ) : SerializablePayload
}
