/*
 * Request body for account registration; firstName is written and read under the JSON name
 * givenName, and the nullable destination implements a SerializableMarker property.
 */
package com.nortavan.idt.membership.core.serializables

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import membership.serializers.SerializableMarker

@Serializable
@Keep
data class AccountRegisterSerializable(
    val email: String,
    val password: String,
    @SerialName("givenName") val firstName: String,
    override val destination: String?,
) : SerializableMarker
