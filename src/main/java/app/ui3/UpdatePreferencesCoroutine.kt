/*
 * Sends every entry of the selection map, as a group id and state pair, to client in one update
 * call.
 */
package app.ui3

import app.membership.SubscriptionState
import com.nortavan.idt.membership.core.serializables.NewsletterPreferenceStatus

suspend fun MembershipState.updatePreferences(preferences: Map<String, SubscriptionState>) {
    client.updateNewsletterPreference(NewsletterPreferenceStatus(preferences.map { NewsletterPreferenceStatus.Group(it.key, it.value) }))
}
