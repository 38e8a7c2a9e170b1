/*
 * Renders one of two sheet pieces, chosen by kind, from constructor values whose types depend on
 * that choice. Kind 0 composes the database settings sheet with its own navigation controller and
 * header. Any other kind composes a top app bar with a section title and a back icon.
 */
package app.screens3

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.compose.rememberNavController
import app.content.cache.EventRefreshViewModel
import app.navicons.BackNavigationIcon
import app.permissions.PermissionManager
import app.sections.SettingsSection
import app.sheet.SettingsSheetLayout
import app.storage.DatabaseSettingsContent
import app.titles.SectionTitle
import com.nortavan.core.database.FADatabase

/**
 * Sheet pieces selected by [kind]: 0 is the sheet body, any other value its top bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
class SheetContent(
    private val payload: Any?,
    private val repository: EventRefreshViewModel,
    private val theme: SheetState,
    private val onDismiss: Any?,
    private val database: Any?,
    private val kind: Int
) {
    /**
     * Each branch casts payload, onDismiss and database to the types it needs, so a caller passing
     * the other kind's values gets a ClassCastException. The function-type cast is unchecked
     * because generics are erased, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                // A new controller is remembered for this body, separate from any outer one, and
                // goes only to the layout.
                val navController = rememberNavController()
                val close = onDismiss as () -> Unit
                val db = database as FADatabase
                // payload must be PaddingValues here. The header gets the cast close callback, and
                // the content shows DatabaseSettingsContent for db.
                SettingsSheetLayout(
                    null,
                    payload as PaddingValues,
                    0L,
                    0L,
                    null,
                    navController,
                    { SheetHeader(repository, theme, close, 0)() },
                    false
                ) { configuration ->
                    DatabaseSettingsContent(3, db)(configuration)
                }
            }

            else -> {
                // In this branch payload is a SettingsSection, onDismiss a PermissionManager and
                // database a MutableState, all handed to the title and back icon.
                val section = payload as SettingsSection
                val permissionManager = onDismiss as PermissionManager
                val dialogState = database as MutableState<*>
                TopAppBar(
                    title = { SectionTitle(section, 1)() },
                    navigationIcon = {
                        BackNavigationIcon(repository, theme, permissionManager, dialogState, 3)()
                    }
                )
            }
        }
    }
}
