/*
 * Hosts the settings navigation graph and three dialogs whose visibility is held in local state. A
 * permission-event effect, built from the permission manager and both callbacks, receives the
 * refresh, geofence and background flags. The composable reads those flags to show RefreshDialog
 * and one PermissionRationaleDialog for each location permission type. The refreshing flag comes
 * from appState, and the graph builder is remembered from the configuration plus every constructor
 * value.
 */
package app.screens3

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.navigation.NavHostController
import app.actions.DismissRefreshDialog
import app.callbacks.PermissionResultHandler
import app.content.cache.EventRefreshViewModel
import app.dialogs.RefreshDialog
import app.location.LocationPermissionType
import app.permissions.IdlePermissionEvent
import app.permissions.LocalPermissionManager
import app.permissions.PermissionEvent
import app.prefs.Prefs
import app.settings.SettingsConfiguration
import app.state.EventBus
import app.ui.AppNavHost
import app.ui.PermissionRationaleDialog
import com.nortavan.core.database.FADatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Settings content: hosts the "settings" navigation graph together with the refresh
 * dialog and the geofence and background permission dialogs.
 */
class SettingsScreen(
    private val appState: Flow<Boolean>,
    private val onDismiss: (Any?) -> Unit,
    private val onOpen: (Any?) -> Unit,
    private val navController: NavHostController,
    private val database: FADatabase,
    private val settingsFlow: StateFlow<*>,
    private val prefs: Prefs,
    private val locationFlow: StateFlow<*>,
    private val backgroundFlow: StateFlow<*>,
    private val geofenceFlow: StateFlow<*>,
    private val permissionFlow: StateFlow<*>,
    private val repository: EventRefreshViewModel,
    private val onSave: (Any?) -> Unit,
    private val notificationFlow: EventBus,
    private val context: Context
) {
    @Composable
    operator fun invoke(configuration: SettingsConfiguration) {
        // Read from the composition local, so the nearest provider above this screen decides which
        // manager supplies events and dialog dismissal.
        val permissionManager = LocalPermissionManager.current
        // Stays false until appState emits its first value.
        val isRefreshing = appState.collectAsState(false)
        // Only the refresh flag is saveable and survives activity recreation; the geofence and
        // background flags go back to false when state is recreated.
        val showRefreshDialog = rememberSaveable { mutableStateOf(false) }
        val showGeofenceDialog = remember { mutableStateOf(false) }
        val showBackgroundDialog = remember { mutableStateOf(false) }
        // Holds IdlePermissionEvent until the manager emits; the read-only view keeps this screen
        // from emitting into the flow.
        val permissionEventState = permissionManager.events.asSharedFlow()
            .collectAsState<PermissionEvent>(IdlePermissionEvent)
        // The effect below restarts only when this value changes by equals. An event equal to the
        // previous one does not run the handler again, and a new event cancels a handler that is
        // still running.
        val permissionEvent = permissionEventState.value
        // Rebuilt when the event state, refresh flag, manager or either callback changes. The
        // geofence and background states are not keys; they are remembered without keys and keep
        // their identity.
        val handlePermissionEvent = remember(
            permissionEventState,
            showRefreshDialog,
            permissionManager,
            onDismiss,
            onOpen
        ) {
            PermissionEventEffect(
                permissionManager,
                onDismiss,
                onOpen,
                permissionEventState,
                showRefreshDialog,
                showGeofenceDialog,
                showBackgroundDialog
            )
        }
        // Reacts to every new permission event
        LaunchedEffect(permissionEvent, handlePermissionEvent)

        // Keyed on the configuration and every forwarded value, so a new graph builder is made
        // whenever any of them changes identity and is reused otherwise.
        val navGraph = remember(
            configuration,
            navController,
            database,
            appState,
            settingsFlow,
            prefs,
            locationFlow,
            backgroundFlow,
            geofenceFlow,
            permissionFlow,
            repository,
            onSave,
            notificationFlow,
            context
        ) {
            SettingsNavGraph(
                configuration,
                navController,
                database,
                appState,
                settingsFlow,
                prefs,
                locationFlow,
                backgroundFlow,
                geofenceFlow,
                permissionFlow,
                repository,
                onSave,
                notificationFlow,
                context
            )
        }
        // The graph starts at the route "settings" on the controller that the sheet layout also
        // received.
        AppNavHost(navController, "settings", builder = navGraph)

        // Both states are read into locals here, so this composable recomposes when either one
        // changes.
        val refreshDialogVisible = showRefreshDialog.value
        val refreshing = isRefreshing.value
        // The dismiss handler gets the same showRefreshDialog state that the dialog's visibility
        // is read from.
        val dismissRefreshDialog = remember(permissionManager, showRefreshDialog) {
            DismissRefreshDialog(permissionManager, showRefreshDialog, 1)
        }
        RefreshDialog(refreshDialogVisible, refreshing, repository, dismissRefreshDialog)

        // The remember sits inside the branch, so the handler is dropped when the dialog hides and
        // rebuilt on the next show. If both flags are true, both dialogs are composed, geofence
        // first.
        if (showGeofenceDialog.value) {
            val onResult = remember(onOpen) { PermissionResultHandler(onOpen, showGeofenceDialog, 3) }
            PermissionRationaleDialog(LocationPermissionType.GEOFENCE, onResult)
        }
        if (showBackgroundDialog.value) {
            // Same pattern with showBackgroundDialog and the BACKGROUND permission type.
            val onResult = remember(onOpen) { PermissionResultHandler(onOpen, showBackgroundDialog, 4) }
            PermissionRationaleDialog(LocationPermissionType.BACKGROUND, onResult)
        }
    }
}
