package app.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.nortavan.app.R
import kotlinx.coroutines.CoroutineScope

// The dashboard's dialogs (DashboardContent): each is shown while its flag is set.

/** Something the dashboard did failed; retry asks again, while a refresh runs a progress shows. */
@Composable
fun ErrorDialog(visible: Boolean, refreshing: Boolean, scope: CoroutineScope, onRetry: () -> Unit) {
    if (!visible) return
    AlertDialog(
        onDismissRequest = onRetry,
        confirmButton = { TextButton(onClick = onRetry, enabled = !refreshing) { Text(stringResource(R.string.retry)) } },
        title = { Text(stringResource(R.string.error_title)) },
        text = { if (refreshing) CircularProgressIndicator() else Text(stringResource(R.string.error_message)) },
    )
}

/** The festival map's dialog. */
@Composable
fun MapDialog(visible: Boolean, scope: CoroutineScope, onDismiss: () -> Unit) {
    if (!visible) return
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.ok)) } },
        title = { Text(stringResource(R.string.map_dialog_title)) },
    )
}

/** The membership client asks the member to sign in again (MembershipClient.dialogVisible). */
@Composable
fun MembershipDialog(visible: Boolean, refreshing: Boolean, scope: CoroutineScope, onDismiss: () -> Unit) {
    if (!visible) return
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss, enabled = !refreshing) { Text(stringResource(R.string.ok)) } },
        title = { Text(stringResource(R.string.membership_dialog_title)) },
        text = { Text(stringResource(R.string.membership_dialog_message)) },
    )
}
