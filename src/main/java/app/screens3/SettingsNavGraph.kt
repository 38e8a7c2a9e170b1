/*
 * Builds the settings dialog's navigation graph as a function applied to a NavGraphBuilder.
 * NavHost passes in its builder, and invoke adds a nested "settings" graph that starts at "root".
 * It then lets AccountGraph add its own destinations to the same builder. The constructor holds
 * what each destination needs, and the account graph and the repository are created once per
 * instance.
 */
package app.screens3

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navDeepLink
import app.account.AccountGraph
import app.braze.BrazeManager
import app.location.LocationPermissionHolder
import app.membership.ProfileViewModel
import app.membership.screens.MembershipViewModel
import app.ui3.MembershipState
import app.viewmodel.PreferencesViewModel
import com.nortavan.idt.membership.core.MembershipClient
import com.nortavan.ui.settings.SettingsPageContent
import com.nortavan.ui.settings.SettingsRootContent
import data.DatabaseRepository

/**
 * The settings sheet's graph: "settings" (root, about, privacy with the link app://privacy) and the
 * member's account (AccountGraph).
 */
internal class SettingsNavGraph(
    private val navController: NavHostController,
    private val viewModel: PreferencesViewModel,
    private val braze: BrazeManager,
    private val locations: LocationPermissionHolder,
    private val membership: MembershipClient,
    private val profile: ProfileViewModel,
    private val membershipViewModel: MembershipViewModel,
    private val newsletter: MembershipState,
) : (NavGraphBuilder) -> Unit {
    /**
     * This is built with the same controller, so the account destinations navigate on the settings
     * dialog's own back stack.
     */
    private val account = AccountGraph(navController, membership, profile, membershipViewModel, newsletter)
    private val repository = DatabaseRepository(viewModel.database)

    override fun invoke(graph: NavGraphBuilder) {
        graph.navigation(startDestination = "root", route = "settings") {
            composable("root") { SettingsRootContent(navController, viewModel, braze, locations, membership) }
            // The about and privacy pages share SettingsPageContent and are told apart only by the
            // page index, 0 or 1.
            composable("about") { SettingsPageContent(repository, 0) }
            composable("privacy", deepLinks = listOf(navDeepLink { uriPattern = "app://privacy" })) { SettingsPageContent(repository, 1) }
        }
        // This is added after the nested graph and at the top level of the builder, so the account
        // routes sit beside "settings" rather than inside it.
        account(graph)
    }
}
