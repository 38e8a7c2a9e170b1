package app.geofence

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.braze.BrazeManager
import com.nortavan.app.R

/**
 * Asks whether the app may use the location for geofences; yes asks for location access
 * (onRequestAccess), no turns geofencing off in Braze.
 */
@Composable
fun GeofenceDialog(visible: Boolean, geofenceManager: BrazeManager, onRequestAccess: () -> Unit, onDismiss: () -> Unit) {
    if (!visible) return
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onRequestAccess(); onDismiss() }) { Text(stringResource(R.string.allow)) }
        },
        dismissButton = {
            TextButton(onClick = { geofenceManager.configureBraze(false); onDismiss() }) { Text(stringResource(R.string.not_now)) }
        },
        title = { Text(stringResource(R.string.geofence_dialog_title)) },
    )
}
