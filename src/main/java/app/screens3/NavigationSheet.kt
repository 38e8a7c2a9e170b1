/*
 * Composes a bottom sheet that owns its own navigation controller. The controller is put into the
 * UriDispatcher's list, passed to the analytics screen tracking and paired with a disposable
 * effect that lasts as long as the sheet does. The sheet then renders a FAMessagingContainer whose
 * message slot shows ContainerContent and whose body is a MessagingContainer. That body is built
 * from the same controller and the forwarded constructor values.
 */
package app.screens3

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import app.analytics.trackScreenViews
import app.content.cache.EventRefreshViewModel
import app.effects.NavControllerDisposer
import app.messaging.FAMessagingContainer
import app.prefs.Prefs
import app.state.EventBus
import app.theme.SheetBackground
import app.viewmodel.UriDispatcher
import com.google.firebase.analytics.FirebaseAnalytics
import com.nortavan.core.database.FADatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Bottom sheet content with its own navigation controller inside a messaging container.
 */
@OptIn(ExperimentalMaterial3Api::class)
class NavigationSheet(
    private val analytics: FirebaseAnalytics,
    private val messageStore: UriDispatcher,
    private val repository: EventRefreshViewModel,
    private val theme: SheetState,
    private val onClose: () -> Unit,
    private val scope: Flow<Boolean>,
    private val onOpen: (Any?) -> Unit,
    private val onSelect: (Any?) -> Unit,
    private val database: FADatabase,
    private val locationFlow: StateFlow<*>,
    private val prefs: Prefs,
    private val permissionFlow: StateFlow<*>,
    private val settingsFlow: StateFlow<*>,
    private val backgroundFlow: StateFlow<*>,
    private val geofenceFlow: StateFlow<*>,
    private val onSave: (Any?) -> Unit,
    private val notificationFlow: EventBus,
    private val context: Context
) {
    @Composable
    operator fun invoke(sheetScope: Any) {
        // rememberNavController returns the same instance across recompositions, so the list check
        // below keeps seeing one controller.
        val navController = rememberNavController()
        // Adds the controller to the store unless it is already there
        val navControllers = messageStore.navControllers
        // This runs during composition on every recomposition, not once, so without the contains
        // check the list would gain a copy each time.
        if (!navControllers.contains(navController)) {
            navControllers.add(navController)
        }
        // Called on each composition with the same controller and analytics instance.
        trackScreenViews(navController, analytics)
        // Rebuilt only if the store or controller instance changes; both are stable here, so one
        // effect object is kept.
        val unregister = remember(messageStore, navController) {
            NavControllerDisposer(messageStore, 9, navController)
        }
        // With the constant key Unit, the effect starts once when the sheet enters composition.
        // Its disposal runs only when the sheet leaves composition, not on recomposition.
        DisposableEffect(Unit, unregister)
        // this inside both slot lambdas is the container's receiver scope, handed to
        // ContainerContent and MessagingContainer, neither of which reads it.
        FAMessagingContainer(
            null,
            null,
            SheetBackground,
            { item -> ContainerContent(this, item) }
        ) {
            // The arguments are positional: onOpen and onSelect land in MessagingContainer's
            // onSelect and onBack.
            MessagingContainer(
                navController,
                repository,
                theme,
                onClose,
                scope,
                onOpen,
                onSelect,
                database,
                locationFlow,
                prefs,
                permissionFlow,
                settingsFlow,
                backgroundFlow,
                geofenceFlow,
                onSave,
                notificationFlow,
                context
            )(this)
        }
    }
}
