/*
 * Serializable profile payload pairing a contextual UUID with a User.Profile, optional string
 * terms, and a brands field read through ListWrapperSerializer into a private Brands wrapper.
 */
package com.nortavan.idt.membership.core.serializables

import androidx.annotation.Keep
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import membership.serializers.Brands
import app.api.ListWrapperSerializer
import com.nortavan.idt.membership.core.User
import java.util.UUID

/**
 * Profile serialized
 * @param id UUID
 * @param profile User.Profile
 */
@Keep
@Serializable
data class ProfileDeserializable(
    val id: @Contextual UUID,
    val profile: User.Profile,
    val terms: Map<String, String>?,
    @SerialName("brands") @Serializable(with = ListWrapperSerializer::class) private val _brands: Brands?
) : SerializablePayload {
    /**
     * Unwraps the brand list; null when the brands field itself decoded as null.
     */
    val brands: List<String>? get() = _brands?.items
}
