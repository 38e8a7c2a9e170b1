/*
 * Shows the settings as a full-screen dialog with its own NavController, plus the row of buttons
 * that opens it and the help. SettingsSheet creates the controller and registers it with the
 * UriDispatcher's handlers while composed. It also links the Braze user to the signed-in member
 * and builds SettingsNavGraph once per controller for the NavHost. The back arrow pops the
 * dialog's own stack and closes the dialog only at the start destination. The close button and a
 * dismiss request call onClose directly.
 */
package app.screens3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.analytics.trackScreenViews
import app.braze.BrazeManager
import app.location.LocationPermissionHolder
import app.membership.ProfileViewModel
import app.membership.screens.MembershipViewModel
import app.navigation2.LinkBrazeUserAction
import app.ui3.MembershipState
import app.viewmodel.PreferencesViewModel
import app.viewmodel.UriDispatcher
import com.google.firebase.analytics.FirebaseAnalytics
import com.nortavan.app.R
import com.nortavan.idt.membership.core.MembershipClient

/** The event screen's entries to the help (onHelp) and the settings: an info sign and a gear at the top end. */
@Composable
fun SettingsButton(onHelp: () -> Unit, onClick: () -> Unit) {
    // statusBarsPadding keeps both icons below the status bar, and Arrangement.End pushes them to
    // the end of the row, with the info icon before the gear.
    Row(Modifier.fillMaxWidth().statusBarsPadding(), horizontalArrangement = Arrangement.End) {
        IconButton(onClick = onHelp) {
            Icon(Icons.Filled.Info, contentDescription = stringResource(R.string.get_help))
        }
        IconButton(onClick = onClick) {
            Icon(Icons.Filled.Settings, contentDescription = stringResource(R.string.settings_title))
        }
    }
}

/**
 * The settings over the event screen, with their own navigation: the settings graph (root, about,
 * privacy) and the member's account. While it is open its controller takes the links that the tabs
 * do not know (app://privacy), after the tabs' controller.
 */
@Composable
internal fun SettingsSheet(
    viewModel: PreferencesViewModel,
    braze: BrazeManager,
    locations: LocationPermissionHolder,
    membership: MembershipClient,
    uriDispatcher: UriDispatcher,
    analytics: FirebaseAnalytics,
    onClose: () -> Unit,
) {
    // The controller is remembered, so its stack survives recomposition but starts fresh each time
    // SettingsSheet enters composition.
    val navController = rememberNavController()
    // Each destination the sheet's graph shows is logged as a screen view (once per controller).
    remember(navController, analytics) { trackScreenViews(navController, analytics) }
    DisposableEffect(uriDispatcher, navController) {
        // The handler list is cast to ArrayList and edited in place. The controller is appended
        // after any handlers already registered, and the contains check keeps it from being added
        // twice.
        @Suppress("UNCHECKED_CAST")
        val handlers = uriDispatcher.handlers as ArrayList<Any>
        if (!handlers.contains(navController)) handlers.add(navController)
        // onDispose removes the controller when the sheet leaves composition or either key
        // changes, so a closed sheet no longer takes links.
        onDispose { handlers.remove(navController) }
    }
    // All three view models come from the ViewModelStoreOwner in scope here, outside the NavHost,
    // so every destination in the graph gets the same instances.
    val profile: ProfileViewModel = viewModel()
    val membershipViewModel: MembershipViewModel = viewModel()
    val newsletter: MembershipState = viewModel()
    // The member's Braze user follows the account that signs in.
    val user = membership.user.collectAsState()
    // userState starts with the current user and is refreshed by the effect below before it is
    // handed to LinkBrazeUserAction.
    val userState = remember { mutableStateOf(user.value) }
    // The effect is keyed on the user's id, so it runs on first composition and whenever the id
    // changes, including to or from null, but not when other user fields change.
    LaunchedEffect(user.value?.id) {
        userState.value = user.value
        // Any exception from linking is printed and not rethrown, so the settings stay usable when
        // the Braze link fails.
        try {
            LinkBrazeUserAction(braze, userState)()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    // The graph is remembered per controller, so NavHost receives the same builder object across
    // recompositions.
    val graph = remember(navController) {
        SettingsNavGraph(navController, viewModel, braze, locations, membership, profile, membershipViewModel, newsletter)
    }
    // usePlatformDefaultWidth = false lets the Surface span the full screen width instead of the
    // platform's dialog width.
    Dialog(onDismissRequest = onClose, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(Modifier.fillMaxSize()) {
            Column(Modifier.fillMaxSize()) {
                Row(Modifier.fillMaxWidth()) {
                    // A null previousBackStackEntry means the first screen is showing, so back
                    // closes the dialog; otherwise it pops one entry, for example from about back
                    // to root.
                    IconButton(onClick = { if (navController.previousBackStackEntry == null) onClose() else navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.settings_back))
                    }
                    IconButton(onClick = onClose) {
                        Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.settings_close))
                    }
                }
                // "settings" is the nested graph's route, so the dialog opens on its start
                // destination, "root".
                NavHost(navController, startDestination = "settings", builder = graph)
            }
        }
    }
}
