/*
 * Refreshes the view model's membership and prints the stack trace of any exception instead of
 * passing it on.
 */
package app.membership

import kotlinx.coroutines.CoroutineScope

class MembershipStatusTask(val viewModel: ProfileViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            viewModel.membership.refresh()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
