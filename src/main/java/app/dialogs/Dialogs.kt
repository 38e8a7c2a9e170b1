/*
 * Shows a confirm-or-dismiss alert while `visible` is true, taking its icon and title from
 * ContinueDialogContent. Callers holding a Composer use MessageDialog, which hands ContinueDialog
 * to ComposeBridge.call with their composer and change flags. The remembered scope and the suspend
 * `onContinue` go to ContinueButton together.
 */
package app.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.rememberCoroutineScope
import app.ui.ComposeBridge
import app.ui.ContinueButton
import app.ui.ContinueDialogContent
import app.ui.DismissButton

/** The dialog shown when the festival content could not be updated. */
object Dialogs {
    /** Entry for compiled-form callers (ScreenContent), which hold a Composer. */
    @JvmStatic
    fun MessageDialog(
        visible: Boolean,
        onContinue: suspend () -> Unit,
        onDismissRequest: () -> Unit,
        composer: Composer,
        changed: Int,
    ) = ComposeBridge.call(composer, changed) { ContinueDialog(visible, onContinue, onDismissRequest) }

        /**
         * Callable from composable code directly, without the bridge.
         */
        @Composable
        @JvmStatic
        fun ContinueDialog(
            visible: Boolean,
            onContinue: suspend () -> Unit,
            onDismissRequest: () -> Unit,
        ) {
            // Remembered before the visibility check, so hiding the dialog keeps the same scope
            // and does not cancel work that `onContinue` started in it.
            val scope = rememberCoroutineScope()
            if (visible) {
                // Tapping outside and the dismiss button both call `onDismissRequest`.
                AlertDialog(
                    onDismissRequest = onDismissRequest,
                    confirmButton = { ContinueButton(scope, onContinue) },
                    dismissButton = { DismissButton(onDismissRequest) },
                    icon = ContinueDialogContent.icon,
                    title = ContinueDialogContent.title,
                )
            }
        }

}
