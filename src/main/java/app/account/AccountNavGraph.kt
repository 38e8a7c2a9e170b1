/*
 * Builds the account section's navigation graph when invoked on a NavGraphBuilder. It always adds
 * four flat routes: the profile overview, profile update, and the email and password security
 * screens. It adds two nested graphs only under conditions: the inbox only for a logged-in user,
 * and the newsletter only when showNewsletter is true. Values the nested screens need are read
 * from their MutableState holders once, when the graph is built, and are passed down as plain
 * values.
 */
package app.account

import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import app.info.ui.ComposeContentLambda
import app.membership.ProfileViewModel
import app.membership.screens.MembershipViewModel
import app.navigation2.FlagSetterAction
import app.ui3.MembershipState
import com.nortavan.idt.membership.core.User
import com.nortavan.idt.membership.core.serializables.NewsletterPreference
import kotlinx.coroutines.CoroutineScope

class AccountNavGraph(
    private val loggedIn: Boolean,
    private val navController: NavHostController,
    private val showNewsletter: Boolean,
    private val profile: User.Profile,
    private val updateState: MutableState<*>,
    private val viewModel: ProfileViewModel,
    private val newsletterEnabled: MutableState<*>,
    private val emailState: MutableState<*>,
    private val passwordState: MutableState<*>,
    private val messagesState: MutableState<*>,
    private val readState: MutableState<*>,
    private val hasUnread: MutableState<*>,
    private val scope: CoroutineScope,
    private val syncer: MembershipViewModel,
    private val newsletterPreferenceState: MutableState<*>,
    private val newsletterToggleState: MutableState<*>,
    private val newsletterViewModel: MembershipState,
) : Function1<NavGraphBuilder, Unit> {
    override fun invoke(graph: NavGraphBuilder) {
        graph.composable("overview") {
            ProfileScreen(profile, loggedIn, showNewsletter, navController, updateState)
        }
        graph.composable("update") {
            ProfileContent(profile, viewModel, navController, newsletterEnabled, emailState, passwordState)
        }
        graph.composable("email") {
            // Same screen as the password route; only the trailing argument differs, 0 here and 1
            // there.
            SecurityContent(viewModel, navController, newsletterEnabled, 0)
        }
        graph.composable("password") {
            SecurityContent(viewModel, navController, newsletterEnabled, 1)
        }

        if (loggedIn) {
            // Read here, outside the composable lambdas, so the screens get a snapshot taken at
            // build time. messagesState must hold a List and hasUnread a non-null Boolean, or the
            // casts throw.
            val messages = messagesState.value as List<*>
            val markRead = FlagSetterAction(readState, 10)
            val unread = hasUnread.value as Boolean
            val refresh = RefreshAction(scope, syncer, 1)
            // Nested inbox graph: message list plus a detail screen addressed by slug
            graph.navigation(startDestination = "overview", route = "inbox") {
                composable("overview") {
                    NavRoute(markRead, messages, unread, refresh, navController)
                }
                // Declares slug as a string path argument, so a route such as message/abc matches;
                // the screen is given the whole message list.
                composable(
                    "message/{slug}",
                    arguments = listOf(navArgument("slug") { type = NavType.StringType })
                ) {
                    ComposeContentLambda(messages, 5, navController)
                }
            }
        }

        if (showNewsletter) {
            // The preference may be null, but newsletterEnabled must hold a Boolean; the flat
            // update and security routes share that same state.
            val preference = newsletterPreferenceState.value as NewsletterPreference?
            val enabled = newsletterEnabled.value as Boolean
            val toggle = FlagSetterAction(newsletterToggleState, 11)
            // Each map the screen reports starts a preferences update on the newsletter view
            // model.
            val onUpdate = MapResultHandler.Settings(newsletterViewModel)
            graph.navigation(startDestination = "overview", route = "newsletter") {
                composable("overview") {
                    NavRoute(preference, enabled, navController, onUpdate, toggle)
                }
            }
        }
    }
}
