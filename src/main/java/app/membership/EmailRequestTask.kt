/*
 * Calls requestEmail with the given address and, only if that returns normally, sets the view
 * model's request type to EmailRequest. A MembershipException goes to the shared error state, and
 * any other exception is printed. Either one ends the task before the request type changes.
 * Cancellation is rethrown so the coroutine still stops.
 */
package app.membership

import app.profile.MembershipException
import app.ui4.AnimatedVisibilityHost
import app.ui4.RequestType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class EmailRequestTask(val viewModel: ProfileViewModel, val email: String) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            viewModel.membership.requestEmail(email)
        } catch (e: MembershipException) {
            AnimatedVisibilityHost.errors.error.value = e
            return
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            viewModel.actions.requestType.value = RequestType.EmailRequest
        } catch (e: MembershipException) {
            AnimatedVisibilityHost.errors.error.value = e
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
