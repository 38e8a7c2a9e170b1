package app.location

import android.content.Context
import androidx.activity.result.ActivityResultLauncher

/**
 * Which location access a request asks for. Fine access is asked for together with coarse access:
 * from Android 12 the system ignores a request for fine access alone.
 */
enum class LocationPermissionType(val permissions: List<String>) {
    FOREGROUND(listOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")),
    BACKGROUND(listOf("android.permission.ACCESS_BACKGROUND_LOCATION")),
    GEOFENCE(listOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")),
}

/** Asks for location access through a launcher of several permissions (RequestMultiplePermissions). */
fun requestLocationAccess(launcher: ActivityResultLauncher<Array<String>>, context: Context) {
    launcher.launch(LocationPermissionType.FOREGROUND.permissions.toTypedArray())
}
