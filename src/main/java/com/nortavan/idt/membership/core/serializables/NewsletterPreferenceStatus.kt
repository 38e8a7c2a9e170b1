/*
 * Serializable status-only form of newsletter settings that lists subscription groups by id and
 * SubscriptionStatus.
 */
package com.nortavan.idt.membership.core.serializables

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import app.profile.SubscriptionStatus

@Keep
@Serializable
data class NewsletterPreferenceStatus(
    val subscriptionGroups: List<Group>
) : SerializablePayload {

    /**
     * Group does not implement SerializablePayload, so it travels only inside the enclosing list.
     */
    @Keep
    @Serializable
    data class Group(
        val id: String,
        val status: SubscriptionStatus,
    ) {
        companion object
    }

    companion object
}
