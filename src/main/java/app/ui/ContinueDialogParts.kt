/*
 * Supplies the content-update dialog's buttons, icon and title. Continue runs the suspending
 * onContinue in a coroutine on the caller's scope, so the click returns at once. Dismiss calls
 * onDismissRequest directly.
 */
package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.nortavan.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The parts of the content-update dialog (Dialogs.ContinueDialog).

/** Runs onContinue in the dialog's scope. */
@Composable
fun ContinueButton(scope: CoroutineScope, onContinue: suspend () -> Unit) {
    // The coroutine belongs to scope, so it is cancelled with that scope and not with the button.
    TextButton(onClick = { scope.launch { onContinue() } }) { Text(stringResource(R.string.continue_label)) }
}

@Composable
fun DismissButton(onDismissRequest: () -> Unit) {
    TextButton(onClick = onDismissRequest) { Text(stringResource(R.string.close)) }
}

object ContinueDialogContent {
    /**
     * No content description, so accessibility services skip the icon and rely on the title.
     */
    val icon: @Composable () -> Unit = { Icon(Icons.Filled.Warning, contentDescription = null) }
    val title: @Composable () -> Unit = { Text(stringResource(R.string.update_failed_title)) }
}
