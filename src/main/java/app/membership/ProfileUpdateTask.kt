/*
 * Sends the view model's current first and last names, with the device's default time zone, to the
 * membership's updateProfile. If that returns normally, it sets the request type to ProfileUpdate.
 * A MembershipException goes to the shared error state, and any other exception is printed. Each
 * one ends the task before the request type changes, while cancellation is rethrown.
 */
package app.membership

import app.profile.MembershipException
import app.ui4.AnimatedVisibilityHost
import app.ui4.RequestType
import java.util.TimeZone
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class ProfileUpdateTask(val viewModel: ProfileViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            viewModel.membership.updateProfile(
                viewModel.firstName.value,
                viewModel.lastName.value,
                TimeZone.getDefault()
            )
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
            viewModel.actions.requestType.value = RequestType.ProfileUpdate
        } catch (e: MembershipException) {
            AnimatedVisibilityHost.errors.error.value = e
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
