/*
 * Turns a map of string keys to integers into a preferences update. Invoking either handler
 * launches UpdatePreferencesCoroutine in the view model's viewModelScope and returns at once, so
 * the update is cancelled if the view model is cleared. Both subclasses run the same code.
 */
package app.account

import androidx.lifecycle.viewModelScope
import app.ui3.MembershipState
import app.ui3.UpdatePreferencesCoroutine
import kotlinx.coroutines.launch

sealed class MapResultHandler(
    protected val viewModel: MembershipState
) : (Map<String, Int>) -> Unit {

    class Registration(viewModel: MembershipState) : MapResultHandler(viewModel) {
        override fun invoke(value: Map<String, Int>) {
            viewModel.viewModelScope.launch {
                UpdatePreferencesCoroutine(viewModel, value).run()
            }
        }
    }

    class Settings(viewModel: MembershipState) : MapResultHandler(viewModel) {
        override fun invoke(value: Map<String, Int>) {
            viewModel.viewModelScope.launch {
                UpdatePreferencesCoroutine(viewModel, value).run()
            }
        }
    }
}
