/*
 * Payload naming a liked item by its slug, which may be null.
 */
package com.nortavan.idt.membership.core.serializables

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class LikeSerializable(
    val slug: String?,
) : SerializablePayload
