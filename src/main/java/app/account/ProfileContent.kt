/*
 * Supplies the profile editor as the content of a navigation destination, shaped as a
 * four-argument function over the animated scope, back-stack entry, composer and an int. Each call
 * reads the view model's first and last name and the name-updating flag at that moment. Name edits
 * go to the view model's update method. Email, password and billing callbacks are built from a
 * state flag or the NavController, each paired with a fixed integer.
 */
package app.account

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.membership.screens.MembershipViewModel
import app.membership.profileUpdateTask
import app.navigation2.FlagSetterAction
import app.events.NavigationAction
import app.net.util.ProfileEditor
import com.nortavan.idt.membership.core.User.Profile
import kotlinx.coroutines.launch
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

class ProfileContent(
    @JvmField val profile: Profile,
    @JvmField val viewModel: MembershipViewModel,
    @JvmField val settings: NavController,
    @JvmField val nameState: MutableState<Boolean>,
    @JvmField val emailState: MutableState<Boolean>,
    @JvmField val passwordState: MutableState<Boolean>,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
        p3: Composer,
        p4: Int,
    ) {
        // Saving launches profileUpdateTask in viewModelScope, so the task is tied to the view
        // model's lifetime rather than to this content.
        ProfileEditor(
            picture = profile.picture,
            firstName = viewModel.firstName.value,
            lastName = viewModel.lastName.value,
            nameUpdating = nameState.value,
            onNameChange = viewModel::update,
            onNavigateToEmailUpdate = FlagSetterAction(emailState, 14),
            onUpdateProfile = { viewModel.viewModelScope.launch { profileUpdateTask(viewModel) } },
            onPasswordClick = FlagSetterAction(passwordState, 15),
            onNavigateToBilling = NavigationAction(settings, 17),
        )
    }
}
