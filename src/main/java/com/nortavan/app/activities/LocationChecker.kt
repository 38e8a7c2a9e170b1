package com.nortavan.app.activities

import app.braze.BrazeManager
import app.location.LocationPermissionHolder
import kotlinx.coroutines.flow.MutableStateFlow
import permissions.PermissionHelper

/**
 * Follows the geofencing opt-in that BrazeManager keeps: while it is on and location access is
 * missing, asks for access (networkState shows the progress overlay meanwhile) and publishes the
 * permissions afterwards.
 */
class LocationChecker(
    val context: MainActivity,
    val locationManager: LocationPermissionHolder,
    val locationTracker: BrazeManager,
) {
    suspend fun collectState(permissionHelper: PermissionHelper, networkState: MutableStateFlow<Boolean>) {
        locationTracker.isGeofencingEnabledFlow.collect { enabled ->
            if (enabled && !locationManager.foregroundGranted.value) {
                networkState.value = true
                try {
                    permissionHelper.request(
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION",
                    )
                    locationManager.refreshPermissions(false)
                } finally {
                    networkState.value = false
                }
            }
        }
    }
}
