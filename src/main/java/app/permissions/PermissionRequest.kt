package app.permissions

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.location.LocationPermissionType

/** Asks once for the permission of the given type while it is composed, and hands on the answer. */
@Composable
fun PermissionRequest(type: LocationPermissionType, onResult: (Boolean) -> Unit) {
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission(), onResult)
    LaunchedEffect(type) { launcher.launch(type.permission) }
}
