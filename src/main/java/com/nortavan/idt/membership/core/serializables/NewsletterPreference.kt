/*
 * Serializable newsletter settings made of an email state string and a list of subscription
 * groups, each holding id, name, default flag and SubscriptionStatus.
 */
package com.nortavan.idt.membership.core.serializables

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import app.profile.SubscriptionStatus

@Keep
@Serializable
data class NewsletterPreference(
    val emailState: String,
    val subscriptionGroups: List<Group>
) : SerializablePayload {

    /**
     * This Group is itself a SerializablePayload, unlike the status-only Group.
     */
    @Keep
    @Serializable
    data class Group(
        val id: String,
        val name: String,
        val default: Boolean,
        val status: SubscriptionStatus,
    ) : SerializablePayload {
        companion object
    }

    companion object
}
