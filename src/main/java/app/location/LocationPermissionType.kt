package app.location

import android.content.Context
import androidx.activity.result.ActivityResultLauncher

/** Which location access a request asks for. */
enum class LocationPermissionType(val permission: String) {
    FOREGROUND("android.permission.ACCESS_FINE_LOCATION"),
    BACKGROUND("android.permission.ACCESS_BACKGROUND_LOCATION"),
    GEOFENCE("android.permission.ACCESS_FINE_LOCATION"),
}

/** Asks for location access through the dashboard's permission launcher. */
fun requestLocationAccess(launcher: ActivityResultLauncher<String>, context: Context) {
    launcher.launch(LocationPermissionType.FOREGROUND.permission)
}
