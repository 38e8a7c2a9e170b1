/*
 * Collects the membership state and passes each User or null to a ProfileNameLoader. With
 * collectLatest, a call that has not finished is cancelled when a newer state arrives.
 */
package app.membership

import com.nortavan.idt.membership.core.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ProfileRefreshTask(val viewModel: ProfileViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.membership.state.collectLatest(ProfileNameLoader(viewModel, null) as suspend (User?) -> Unit)
    }
}
