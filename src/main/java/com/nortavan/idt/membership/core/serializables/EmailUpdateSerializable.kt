/*
 * Requests an email change: newEmail goes out as email, with a nullable destination overriding the
 * one SerializableMarker declares.
 */
package com.nortavan.idt.membership.core.serializables

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import membership.serializers.SerializableMarker

@Keep
@Serializable
data class EmailUpdateSerializable(
    @SerialName("email") val newEmail: String,
    override val destination: String?,
) : SerializableMarker
