/*
 * Loads the newsletter preference through client into newsletterPreferenceState. A failure is
 * printed and leaves the old value in place.
 */
package app.ui3

import app.profile.MembershipException
import kotlin.coroutines.cancellation.CancellationException

suspend fun MembershipState.syncMembership() {
    try {
        val preferenceState = newsletterPreferenceState
        val preferences = client.getNewsletterPreference()
        preferenceState.value = preferences
    } catch (e: MembershipException) {
        e.printStackTrace()
    } catch (e: Exception) {
        // Cancellation is rethrown so the calling coroutine still stops instead of swallowing it.
        if (e is CancellationException) throw e
        e.printStackTrace()
    }
}
