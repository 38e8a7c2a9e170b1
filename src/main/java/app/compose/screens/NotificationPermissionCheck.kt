package app.compose.screens

import android.os.Build
import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import kotlinx.coroutines.CoroutineScope

/**
 * Sets [hideBadge] when the permission is granted; below API 33 no runtime
 * permission is needed, so it is always set.
 */
@OptIn(ExperimentalPermissionsApi::class)
fun notificationPermissionCheck(
    permissionState: PermissionState?,
    hideBadge: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit = {
    hideBadge.value =
        Build.VERSION.SDK_INT < 33 || permissionState?.status == PermissionStatus.Granted
}
