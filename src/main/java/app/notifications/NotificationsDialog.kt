/*
 * Shows a push-permission dialog while visible. Either button hands its choice to the
 * BrazeManager, reports a thrown exception through onShowError, and then closes the dialog.
 */
package app.notifications

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.braze.BrazeManager
import com.nortavan.app.R

/**
 * Asks whether the app may send push messages and hands the answer to Braze; a failure raises the
 * dashboard's error (onShowError).
 */
@Composable
fun NotificationsDialog(visible: Boolean, geofenceManager: BrazeManager, onShowError: () -> Unit, onDismiss: () -> Unit) {
    if (!visible) return
    // Shared by both buttons: onDismiss runs after the attempt whether or not setPushEnabled
    // throws.
    val answer = { enabled: Boolean ->
        try {
            geofenceManager.setPushEnabled(enabled)
        } catch (e: Exception) {
            onShowError()
        }
        onDismiss()
    }
    // Dismissing outside the buttons calls onDismiss alone, so no choice is sent.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { answer(true) }) { Text(stringResource(R.string.allow)) } },
        dismissButton = { TextButton(onClick = { answer(false) }) { Text(stringResource(R.string.not_now)) } },
        title = { Text(stringResource(R.string.notifications_dialog_title)) },
    )
}
