/*
 * Builds composable lambdas for an event screen: a bottom-sheet body that wraps a top bar and
 * model-driven content in a Scaffold, and the top bar's action row. The action buttons only set
 * the caller's MutableState flags or call the helper, so whatever those flags show is left to the
 * caller that owns them.
 */
package app.compose.screens

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.model.SheetModel
import app.ui.common.ScreenHelper
import app.ui.topbar.TopBarConfig
import app.viewmodel.SettingsViewModel
import com.nortavan.core.content.objects.FAEvent
import kotlinx.coroutines.CoroutineScope

/**
 * Returns a lambda instead of composing directly, so the sheet host can run it in its ColumnScope.
 * The top bar gets the same sheetState and showSheet, while the body gets only the Scaffold
 * padding and the model.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun sheetContent(
    helper: ScreenHelper,
    scope: CoroutineScope,
    sheetState: SheetState,
    viewModel: SettingsViewModel,
    showSheet: MutableState<Boolean>,
    model: SheetModel,
): @Composable ColumnScope.() -> Unit = {
    Scaffold(
        topBar = { SheetTopBar(helper, scope, sheetState, viewModel, showSheet) },
    ) { padding ->
        SheetBody(padding, model)
    }
}

fun eventTopBarActions(
    config: TopBarConfig?,
    event: FAEvent,
    context: Context,
    helper: ScreenHelper,
    showFirst: MutableState<Boolean>,
    showSecond: MutableState<Boolean>,
): @Composable RowScope.() -> Unit = {
    // Custom actions from the configuration replace the default buttons.
    if (config?.actions != null) {
        config.actions?.invoke(this)
    } else {
        // The cart button needs both a cashless event and a non-null URL. An event flagged
        // cashless without a URL shows only share and info.
        if (event.isCashless && event.cashlessUrl != null) {
            IconButton(onClick = { helper.openCashless(context, event) }) {
                Icon(Icons.Default.ShoppingCart, contentDescription = null)
            }
        }
        IconButton(onClick = { showFirst.value = true }) {
            Icon(Icons.Default.Share, contentDescription = null)
        }
        IconButton(onClick = { showSecond.value = true }) {
            Icon(Icons.Default.Info, contentDescription = null)
        }
    }
}
