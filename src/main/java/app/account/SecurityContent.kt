/*
 * Picks between the email update screen and the password request screen by the kind value fixed at
 * construction. The single enabledState feeds whichever screen is chosen: isUpdating for email,
 * isResetMode for password.
 */
package app.account

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.membership.passwordRequestTask
import app.membership.screens.MembershipViewModel
import app.events.NavigationAction
import app.net.util.EmailUpdateScreen
import app.net.util.PasswordRequestScreen
import kotlinx.coroutines.launch
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

class SecurityContent(
    @JvmField val viewModel: MembershipViewModel,
    @JvmField val settings: NavController,
    @JvmField val enabledState: MutableState<Boolean>,
    @JvmField val kind: Int,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
        p3: Composer,
        p4: Int,
    ) {
        // Only 0 selects email. Any other kind, such as 1 or -1, falls to the password branch.
        when (kind) {
            0 -> EmailUpdateScreen(
                isUpdating = enabledState.value,
                onEmailUpdate = viewModel::updateEmailAddress,
                onDeleteEmailVerified = NavigationAction(
                    settings,
                    18,
                ),
            )
            else -> PasswordRequestScreen(
                isResetMode = enabledState.value,
                onRequestEmail = { viewModel.viewModelScope.launch { passwordRequestTask(viewModel) } },
                onResetConfirm = NavigationAction(
                    settings,
                    19,
                ),
            )
        }
    }
}
