/*
 * Builds two Compose pieces for an event screen. EventTopBar is a TopAppBar whose title,
 * navigation icon and actions come from separate composables fed with the shared screen spec and
 * state flags. EventShareContent is the body of a share sheet for one FAEvent. It layers
 * shareSheet's background under its content and hands the ShareSheetModel a close handler, an
 * image preview of the bitmap, the share text and the share actions.
 */
package app.navigation2

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.contentunavailable.ContentUnavailableSpec
import app.screens.ScreenScope
import app.share.ShareSheet
import app.share.ShareSheetModel
import app.sharing.ShareHandler
import app.theme.AppColors
import com.nortavan.core.content.objects.FAEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The instance holds everything the three slots need, so the bar is drawn by calling the instance
 * with a ScreenScope.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class EventTopBar(
    private val style: EventTopBarStyle,
    private val screenSpec: ContentUnavailableSpec,
    private val navController: NavController,
    private val navigationIconState: MutableState<Boolean>,
    private val navigationBackState: MutableState<Boolean>,
    private val event: FAEvent,
    private val context: Context,
    private val actionsState: MutableState<Boolean>,
    private val actionsExtraState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: ScreenScope) {
        // Only the container colour follows style. The scrolled container, title, navigation icon
        // and action colours are fixed from AppColors.
        TopAppBar(
            title = { EventTopBarTitle(scope, screenSpec) },
            navigationIcon = {
                EventTopBarNavigationIcon(scope, navController, navigationIconState, navigationBackState)
            },
            actions = {
                EventTopBarActions(scope, event, context, screenSpec, actionsState, actionsExtraState)
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = style.containerColor,
                scrolledContainerColor = AppColors.TopBarContent,
                navigationIconContentColor = AppColors.TopBarContent,
                titleContentColor = AppColors.TopBarContent,
                actionIconContentColor = AppColors.TopBarAction,
            ),
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
internal class EventShareContent(
    private val shareSheet: ShareSheet,
    private val coroutineScope: CoroutineScope,
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
    private val event: FAEvent,
    private val bitmap: Bitmap,
    private val shareHandler: ShareHandler,
    private val context: Context,
    private val shareState: MutableState<Boolean>,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Box(modifier = Modifier.fillMaxSize()) {
            shareSheet.Background()
            // remember keeps the same lambda across recompositions until the scope, the sheet
            // state or onDismiss changes.
            val onClose: () -> Unit = remember(coroutineScope, sheetState, onDismiss) {
                {
                    // Hiding animates in a coroutine. onDismiss runs only after that job ends with
                    // the sheet no longer visible, so a hide that is cancelled while the sheet
                    // still shows does not dismiss it.
                    coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                        if (!sheetState.isVisible) onDismiss()
                    }
                }
            }
            // The share text mentions the hashtag only when the event has one.
            val text = if (event.hashtag != null) {
                // The two string resources take different argument lists: hashtag then name here,
                // and name alone below.
                stringResource(2131952136, event.hashtag!!, event.name)
            } else {
                stringResource(2131952135, event.name)
            }
            // The hashtag is also passed on as it is, null included, next to the built text.
            shareSheet.Content(
                ShareSheetModel(
                    onClose,
                    { ShareImage(bitmap) },
                    text,
                    event.hashtag,
                    { ShareActions(coroutineScope, shareHandler, context, shareState) },
                )
            )
        }
    }
}
