/*
 * Shows the membership Content screen as a navigation destination, passing through the profile and
 * the verified and active flags unchanged. The authenticator and legal callbacks are built from
 * the NavController, and the membership card callback from the navigator state. Each of these is
 * paired with a fixed integer.
 */
package app.account

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.navigation2.FlagSetterAction
import app.navigation2.NavigationActions
import app.events.NavigationAction
import app.membership.Content
import com.nortavan.idt.membership.core.User.Profile
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

class ProfileScreen(
    @JvmField val profile: Profile,
    @JvmField val verified: Boolean,
    @JvmField val active: Boolean,
    @JvmField val settings: NavController,
    @JvmField val navigator: MutableState<Boolean>,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
        p3: Composer,
        p4: Int,
    ) {
        // The authenticator callback uses NavigationActions while legal uses NavigationAction, two
        // separate types.
        Content(
            profile = profile,
            verified = verified,
            active = active,
            onNavigateToAuthenticator = NavigationActions(settings, 4),
            onNavigateToLegal = NavigationAction(settings, 16),
            onMembershipCardClick = FlagSetterAction(navigator, 13),
        )
    }
}
