/*
 * Request body holding a single required email address.
 */
package com.nortavan.idt.membership.core.serializables

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class EmailSerializable(
    val email: String,
) : SerializablePayload
