package app.permissions

import android.content.ContextWrapper
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.common.StateUpdater
import app.location.LocationPermissionType
import app.location.LocationRevokedState
import app.location.PermissionButtonContent
import app.location.PermissionCallbackHandler
import app.location.PlaybackHideContinuation
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.nortavan.app.R
import com.nortavan.app.activities.MainActivity
import kotlinx.coroutines.launch

/**
 * Asks for the location access of [type] (all its permissions in one request) while it is
 * composed, and hands on the answer: granted already, the answer is yes at once; where the system
 * asks the app to explain first (the access was refused before), the rationale shows, whose OK asks
 * and whose Cancel answers no; otherwise the system's request is made and its answer handed on (yes
 * where fine or coarse access was granted). The activity's location holder reads the permissions
 * again before each answer (PermissionCallbackHandler, PlaybackHideContinuation), and the answer is
 * kept in the "location" DataStore before it is handed on.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PermissionRequest(type: LocationPermissionType, onResult: (Boolean) -> Unit) {
    // Within a dialog (the settings sheet) the context wraps the activity.
    val holder = generateSequence(LocalContext.current) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<MainActivity>().first().locationManager
    val scope = rememberCoroutineScope()
    val showRationale = remember { mutableStateOf(false) }
    // A LocationRevokedState or LocationPermissionResult becomes the Boolean answer, and the rationale closes.
    val answer = remember(holder, onResult) {
        @Suppress("UNCHECKED_CAST")
        StateUpdater(showRationale as MutableState<Any?>, { granted ->
            scope.launch {
                holder.setEnabled(granted as Boolean, type == LocationPermissionType.BACKGROUND)
                onResult(granted)
            }
        }, 4)
    }
    val onPermissionResult = remember(holder, answer) { PermissionCallbackHandler(scope, holder, answer, 2) }
    val permissions = rememberMultiplePermissionsState(type.permissions, onPermissionResult)
    DisposableEffect(permissions) {
        if (permissions.allPermissionsGranted) answer(LocationRevokedState(true))
        else if (permissions.shouldShowRationale) showRationale.value = true
        else permissions.launchMultiplePermissionRequest()
        onDispose {}
    }
    if (showRationale.value) {
        val onCancel = { scope.launch { PlaybackHideContinuation(holder, answer, showRationale)() }; Unit }
        AlertDialog(
            onDismissRequest = onCancel,
            confirmButton = {
                TextButton(
                    onClick = {
                        permissions.launchMultiplePermissionRequest()
                        showRationale.value = false
                    },
                    content = PermissionButtonContent.filledButtonContent,
                )
            },
            dismissButton = { TextButton(onClick = onCancel, content = PermissionButtonContent.textButtonContent) },
            title = { Text(stringResource(R.string.location_rationale_title)) },
            text = { Text(stringResource(R.string.location_rationale_message)) },
        )
    }
}
