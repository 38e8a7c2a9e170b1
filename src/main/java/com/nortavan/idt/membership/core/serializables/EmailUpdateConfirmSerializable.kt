/*
 * Sends the non-null email-change confirmation token under the key emailToken.
 */
package com.nortavan.idt.membership.core.serializables

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class EmailUpdateConfirmSerializable(
    @SerialName("emailToken") val token: String,
) : SerializablePayload
