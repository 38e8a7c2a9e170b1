/*
 * Serializable request with an optional destination that implements SerializableMarker, not
 * SerializablePayload.
 */
package com.nortavan.idt.membership.core.serializables

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import membership.serializers.SerializableMarker

@Keep
@Serializable
data class PasswordUpdateRequestSerializable(
    override val destination: String?
) : SerializableMarker {
    companion object
}
