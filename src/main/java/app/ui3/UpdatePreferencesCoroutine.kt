package app.ui3

import app.membership.SubscriptionState

/**
 * Unlike syncMembership, exceptions propagate to the caller here.
 */
suspend fun MembershipState.updatePreferences(preferences: MutableMap<Int, SubscriptionState>) {
    client.updateNewsletterPreference(preferences)
}
