/*
 * Builds the messaging container's body: a settings sheet layout on the shared navigation
 * controller. Its header is a SheetHeader made from the refresh view model, the sheet state and
 * the close callback, and its content is a SettingsScreen. Every constructor value is only held
 * and passed on, and the layout hands its configuration to the screen when it composes the
 * content.
 */
package app.screens3

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.content.cache.EventRefreshViewModel
import app.prefs.Prefs
import app.sheet.SettingsSheetLayout
import app.state.EventBus
import com.nortavan.core.database.FADatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Content of the messaging container: the sheet layout with its header and the settings screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
class MessagingContainer(
    private val navController: NavHostController,
    private val repository: EventRefreshViewModel,
    private val theme: SheetState,
    private val onClose: () -> Unit,
    private val scope: Flow<Boolean>,
    private val onSelect: (Any?) -> Unit,
    private val onBack: (Any?) -> Unit,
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
    /**
     * containerScope is not read. SettingsScreen takes its arguments by position, so the names
     * change across the call. onSelect and onBack arrive as its onDismiss and onOpen.
     * locationFlow, permissionFlow, settingsFlow, backgroundFlow and geofenceFlow arrive as its
     * settingsFlow, locationFlow, backgroundFlow, geofenceFlow and permissionFlow.
     */
    @Composable
    operator fun invoke(containerScope: Any) {
        // The header lambda builds a fresh SheetHeader and invokes it at once. The content lambda
        // does the same with a SettingsScreen, applying it to the configuration the layout
        // supplies.
        SettingsSheetLayout(
            null,
            PaddingValues(0.dp),
            0L,
            0L,
            null,
            navController,
            { SheetHeader(repository, theme, onClose, 1)() },
            false
        ) { configuration ->
            SettingsScreen(
                scope,
                onSelect,
                onBack,
                navController,
                database,
                locationFlow,
                prefs,
                permissionFlow,
                settingsFlow,
                backgroundFlow,
                geofenceFlow,
                repository,
                onSave,
                notificationFlow,
                context
            )(configuration)
        }
    }
}
