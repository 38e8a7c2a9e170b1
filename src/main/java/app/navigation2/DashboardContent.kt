/*
 * Draws the dashboard screen: a navigation host starting at the "dashboard" route, the dashboard
 * sheet, and a stack of dialogs and sheets, each shown while one of the caller-owned
 * MutableState<Boolean> flags is true. Every dismiss lambda here writes false back into its own
 * flag, and onShowError lets the notifications dialog raise isError. Window insets are split so
 * the screens receive the top inset while the host absorbs the bottom one. The geofence dialog's
 * allow action sets a locally remembered flag that composes a permission request, whose result
 * configures Braze and clears that flag again.
 */
package app.navigation2

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.braze.BrazeManager
import app.configuration.AppConfiguration
import app.content.cache.EventRefreshViewModel
import app.dialogs.ErrorDialog
import app.dialogs.MapDialog
import app.dialogs.MembershipDialog
import app.state.EventBus
import app.geofence.GeofenceDialog
import app.help.HelpSheet
import app.location.LocationPermissionHolder
import app.location.LocationPermissionType
import app.location.requestLocationAccess
import app.notifications.NotificationsDialog
import app.permissions.PermissionRequest
import app.rationale.LocationRationaleDialog
import app.sheet.DashboardSheet
import app.viewmodel.PreferencesViewModel
import app.viewmodel.UriDispatcher
import com.google.firebase.analytics.FirebaseAnalytics
import com.nortavan.core.content.objects.FAEvent
import com.nortavan.idt.membership.core.MembershipClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds every collaborator and visibility flag for one dashboard composition; session supplies the
 * layout direction used to resolve start and end insets. The two BrazeManager parameters are used
 * separately: configHolder feeds the sheet and the permission result, while geofenceManager feeds
 * the notification and geofence dialogs.
 */
internal class DashboardContent(
    private val session: LayoutDirection,
    private val navController: NavHostController,
    private val event: FAEvent,
    private val profile: PreferencesViewModel,
    private val dialogState: MutableState<Boolean>,
    private val sheetState: MutableState<Boolean>,
    private val context: Context,
    private val analytics: FirebaseAnalytics,
    private val membership: MembershipClient,
    private val configHolder: BrazeManager,
    private val dataSource: LocationPermissionHolder,
    private val scope: CoroutineScope,
    private val settings: EventRefreshViewModel,
    private val remoteConfig: UriDispatcher,
    private val locationProvider: EventBus,
    private val geofenceManager: BrazeManager,
    private val permissionLauncher: ActivityResultLauncher<String>,
    private val showGeofence: MutableState<Boolean>,
    private val showLocationRationale: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val isError: MutableState<Boolean>,
    private val isRefreshing: MutableState<Boolean>,
    private val showMap: MutableState<Boolean>,
    private val showNotifications: MutableState<Boolean>,
    private val showHelp: MutableState<Boolean>,
) {
    /**
     * Called like a composable function; each recomposition re-reads the flag values, so a lambda
     * that writes a flag shows or hides the matching dialog on the next pass.
     */
    @Composable
    operator fun invoke(configuration: AppConfiguration, windowPadding: PaddingValues) {
        val topPadding = windowPadding.calculateTopPadding()
        // The screens get the top inset, the host itself takes the bottom inset.
        val contentPadding = PaddingValues(
            start = windowPadding.calculateStartPadding(session),
            top = topPadding,
            end = windowPadding.calculateEndPadding(session),
            bottom = 0.dp,
        )
        // The host keeps the bottom inset as real padding, so a 24.dp navigation bar lifts the
        // whole host by 24.dp, while contentPadding carries 0.dp bottom.
        val hostModifier = Modifier.padding(
            start = windowPadding.calculateStartPadding(session),
            top = 0.dp,
            end = windowPadding.calculateEndPadding(session),
            bottom = windowPadding.calculateBottomPadding(),
        )
        // AppNavHostBuilder returns a function that is applied to this graph builder to register
        // the destinations; it receives contentPadding rather than the raw insets.
        NavHost(navController, "dashboard", hostModifier) {
            AppNavHostBuilder(
                configuration,
                navController,
                profile,
                event,
                contentPadding,
                dialogState,
                sheetState,
                context,
                showLocationRationale,
            )(this)
        }

        // Survives recomposition of this call; while true, the permission request at the end of
        // invoke stays in the composition.
        val geofenceRequested = remember { mutableStateOf(false) }

        // Throws when the Braze configuration has not been loaded yet.
        BrazeManager.config

        val isLoadingValue = isLoading.value
        val database = profile.database
        val membershipStatus = membership.status
        val brazeUpdates = configHolder.updates
        // Snapshots and flows handed to DashboardSheet; permissionRequested carries the background
        // grant flow, exposed read-only through asStateFlow.
        val locationUpdates = dataSource.locationUpdates()
        val permissionGranted = dataSource.foregroundGranted.asStateFlow()
        val permissionRequested = dataSource.backgroundGranted.asStateFlow()
        // Keyed on settings and event, so a new event yields a new suspend lambda that refreshes
        // that event when the sheet runs it.
        val onRefresh = remember(settings, event) { suspend { settings.refresh(event) } }
        // Dismissing the sheet clears isLoading, so the next recomposition passes false into
        // DashboardSheet.
        val onDismissSheet = remember { { isLoading.value = false } }
        // Method references to configHolder's logging, remembered per configHolder so the sheet
        // gets stable callbacks.
        val onCardShown = remember(configHolder) { configHolder::logCardImpression }
        val onCardClicked = remember(configHolder) { configHolder::logCardClick }
        DashboardSheet(
            isLoadingValue,
            scope,
            analytics,
            membershipStatus,
            brazeUpdates,
            locationUpdates,
            permissionGranted,
            permissionRequested,
            configHolder.events,
            settings,
            remoteConfig,
            database,
            onRefresh,
            onDismissSheet,
            onCardShown,
            onCardClicked,
        )

        val isErrorValue = isError.value
        val isRefreshingValue = isRefreshing.value
        // Retry first asks locationProvider to retry, then clears isError so ErrorDialog receives
        // false on the next recomposition.
        val onRetry = remember(locationProvider) {
            {
                locationProvider.retry()
                isError.value = false
            }
        }
        ErrorDialog(isErrorValue, isRefreshingValue, scope, onRetry)

        val showMapValue = showMap.value
        val onDismissMap = remember { { showMap.value = false } }
        MapDialog(showMapValue, scope, onDismissMap)

        // collectAsState subscribes to the membership client's flow, so this dialog follows the
        // client's own state rather than a local flag.
        val membershipDialogVisible = membership.dialogVisible.collectAsState().value
        val refreshing = isRefreshing.value
        val onDismissMembership = remember(membership) { { membership.dismissDialog() } }
        MembershipDialog(membershipDialogVisible, refreshing, scope, onDismissMembership)

        val showRationale = showLocationRationale.value
        val onDismissRationale = remember { { showLocationRationale.value = false } }
        // showLocationRationale is also handed to the nav graph builder, so destinations can raise
        // this dialog; dismissing it clears the flag here.
        LocationRationaleDialog(showRationale, analytics, scope, profile.database, onDismissRationale)

        ProfileEffects(profile, scope)

        val showNotificationsValue = showNotifications.value
        // Lets the notifications dialog raise the shared error flag, which shows ErrorDialog
        // above.
        val onShowError = remember { { isError.value = true } }
        val onDismissNotifications = remember { { showNotifications.value = false } }
        NotificationsDialog(showNotificationsValue, geofenceManager, onShowError, onDismissNotifications)

        val showGeofenceValue = showGeofence.value
        // Allow raises geofenceRequested, which composes the location request (with its
        // rationale) below.
        val onRequestAccess = remember(permissionLauncher, context) {
            { geofenceRequested.value = true }
        }
        val onDismissGeofence = remember(showGeofence) { { showGeofence.value = false } }
        GeofenceDialog(showGeofenceValue, geofenceManager, onRequestAccess, onDismissGeofence)

        val showHelpValue = showHelp.value
        val onDismissHelp = remember { { showHelp.value = false } }
        HelpSheet(showHelpValue, event, analytics, onDismissHelp)

        // Composed only while geofenceRequested is true; the result passes the grant into
        // configureBraze and clears the flag, which removes PermissionRequest on the next pass.
        if (geofenceRequested.value) {
            val onResult = remember(configHolder) {
                { granted: Boolean ->
                    configHolder.configureBraze(granted)
                    geofenceRequested.value = false
                }
            }
            PermissionRequest(LocationPermissionType.GEOFENCE, onResult)
        }
    }
}
