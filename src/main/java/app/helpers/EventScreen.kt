package app.helpers

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.nortavan.app.R
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.navigation.compose.rememberNavController
import app.braze.BrazeManager
import app.configuration.AppConfiguration
import app.content.cache.EventRefreshViewModel
import app.location.LocationPermissionHolder
import app.navigation2.DashboardContent
import app.navigation2.MainDestination
import app.navigation2.NavigationActions
import app.navigation2.SyndicateLinkHandler
import app.navigation2.IncomingLinkCollector
import app.contentunavailable.LocalContentSpec
import app.screens3.SettingsButton
import app.screens3.SettingsSheet
import androidx.compose.ui.platform.LocalLifecycleOwner
import app.events.NotificationFailure
import app.main.ActivityResultHandler
import app.main.ExactAlarmSettingsAction
import app.navigation2.NotificationChannelSetup
import com.nortavan.app.activities.MainActivity
import app.viewmodel.PreferencesViewModel
import app.viewmodel.UriDispatcher
import com.google.firebase.analytics.FirebaseAnalytics
import com.nortavan.core.content.objects.FAEvent
import com.nortavan.idt.membership.core.MembershipClient

/**
 * The event's screen: the dashboard (DashboardContent: the tabs' NavHost and its dialogs) in a
 * scaffold whose bottom bar holds the five tabs. A link that MainActivity kept (pendingUri) is
 * opened through the graph's deep links.
 */
@Composable
fun EventScreen(
    viewModel: PreferencesViewModel,
    event: FAEvent,
    updater: EventRefreshViewModel,
    braze: BrazeManager,
    locationManager: LocationPermissionHolder,
    membership: MembershipClient?,
    analytics: FirebaseAnalytics,
) {
    val navController = rememberNavController()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val layoutDirection = LocalLayoutDirection.current
    val configuration = remember { AppConfiguration() }
    val uriDispatcher = remember(navController) { UriDispatcher(arrayListOf(navController)) }
    val eventBus = viewModel.eventBus
    val client = membership ?: MembershipClient.instance!!
    // Likes and the schedule go through the membership: allowed while the member is signed in.
    val canLikeAndSchedule = remember { mutableStateOf(client.status.value) }
    val lineupState = remember { mutableStateOf(false) }
    val timetableState = remember { mutableStateOf(false) }
    val showGeofence = remember { mutableStateOf(false) }
    val showSheet = remember { mutableStateOf(false) }
    val isError = remember { mutableStateOf(false) }
    val isRefreshing = remember { mutableStateOf(false) }
    val showMap = remember { mutableStateOf(false) }
    val showNotifications = remember { mutableStateOf(false) }
    val showHelp = remember { mutableStateOf(false) }
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {}
    val dashboard = remember(event, navController) {
        DashboardContent(
            layoutDirection, navController, event, viewModel, canLikeAndSchedule, lineupState, context, analytics,
            client, braze, locationManager, scope, updater, uriDispatcher, eventBus, braze, permissionLauncher,
            showGeofence, timetableState, showSheet, isError, isRefreshing, showMap, showNotifications, showHelp,
        )
    }
    LaunchedEffect(client) { client.status.collect { canLikeAndSchedule.value = it } }
    // Where the app's Braze set-up has geofencing, the dashboard asks once whether the location may
    // be used for it (GeofenceDialog), until the question was answered (isGeofencingPresented).
    val geofencingPresented = BrazeManager.isGeofencingPresentedFlow.collectAsState(braze.preferences.getBoolean("isGeofencingPresented", false))
    LaunchedEffect(geofencingPresented.value) { showGeofence.value = BrazeManager.config.withGeofencing && !geofencingPresented.value }
    val navigationActions = remember(navController) { NavigationActions(navController) }
    // The settings and the member's account open over the event screen (the gear at the top).
    val showSettings = remember { mutableStateOf(false) }
    Scaffold(
        topBar = { SettingsButton(onHelp = { showHelp.value = true }) { showSettings.value = true } },
        bottomBar = {
            NavigationBar {
                MainDestination.entries.forEach { tab ->
                    val destination = tab.destination
                    NavigationBarItem(
                        selected = configuration.currentDestination.value == tab,
                        onClick = { navigationActions(destination) },
                        icon = { Icon(destination.getIcon(currentComposer), destination.title) },
                        label = { Text(destination.title) },
                    )
                }
            }
        },
    ) { padding ->
        dashboard(configuration, padding)
    }
    // The notification channels at start, and whether the app may post in them.
    val lifecycleOwner = LocalLifecycleOwner.current
    val notificationsAllowed = remember { mutableStateOf<Boolean?>(null) }
    LaunchedEffect(lifecycleOwner) {
        NotificationChannelSetup((context as? MainActivity)?.notifierLazy?.value, lifecycleOwner, notificationsAllowed).run()
    }
    // Not allowed to post: the dashboard asks whether the festival may send its news
    // (NotificationsDialog), until that was answered (isPushEnabled).
    LaunchedEffect(notificationsAllowed.value) {
        if (notificationsAllowed.value == false && !braze.preferences.contains("isPushEnabled")) showNotifications.value = true
    }
    // A content refresh shows its progress in the dashboard's error dialog; a refresh that failed
    // while the event shows (MainActivity.updateFailed) raises that dialog.
    LaunchedEffect(updater) { updater.loading.collect { isRefreshing.value = it } }
    val updateFailed = (context as? MainActivity)?.updateFailed
    LaunchedEffect(updateFailed?.value) {
        if (updateFailed?.value == true) {
            updateFailed.value = false
            isError.value = true
        }
    }
    // A reminder that could not be set for lack of exact-alarm access opens that setting; its
    // result is posted as a message.
    val settingsLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(eventBus, context, 0),
    )
    LaunchedEffect(eventBus) {
        eventBus.events.collect { if (it == NotificationFailure) ExactAlarmSettingsAction(settingsLauncher, context, 0).invoke() }
    }
    if (showSettings.value) {
        SettingsSheet(viewModel, braze, locationManager, client, uriDispatcher, analytics) { showSettings.value = false }
    }
    // Links and the member's likes and schedule changes posted on the message center.
    val colors = LocalContentSpec.current
    val unlocked = remember { mutableStateOf(false) }
    val subscribed = remember { mutableStateOf(false) }
    LaunchedEffect(eventBus) {
        IncomingLinkCollector(eventBus, uriDispatcher, context, colors, client, canLikeAndSchedule, unlocked, subscribed).collect()
    }
    // A like (unlocked) or a reminder (subscribed) refused while signed out: the prompt leads to
    // the sign-in in the settings.
    if (unlocked.value || subscribed.value) {
        val close = { unlocked.value = false; subscribed.value = false }
        SignInPrompt(onSignIn = { close(); showSettings.value = true }, onDismiss = close)
    }
    LaunchedEffect(viewModel.pendingUri.value) {
        SyndicateLinkHandler(viewModel.pendingUri, uriDispatcher).run()
        // Taken: the same link can come again.
        viewModel.pendingUri.value = null
    }
}

/** The prompt a like or a reminder gets while signed out: sign in (in the settings), or swipe it away. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SignInPrompt(onSignIn: () -> Unit, onDismiss: () -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(R.string.settings_signed_out))
            Button(onClick = onSignIn) { Text(stringResource(R.string.account_sign_in)) }
        }
    }
}
