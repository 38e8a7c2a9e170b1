/*
 * Refreshes permissions, reports foreground access with background access forced to false, then
 * hides the location dialog.
 */
package app.location

import androidx.compose.runtime.MutableState

suspend fun LocationStateUpdate(
  locationPermissionHolder: LocationPermissionHolder?,
  invoke: Function1<LocationPermissionState, Unit>,
  showLocationDialog: MutableState<Boolean>
) {
  // A null holder skips the refresh and reports foreground access as false.
  locationPermissionHolder?.refreshPermissions(true)
  invoke(
    LocationPermissionState(
      foregroundGranted = locationPermissionHolder?.foregroundGranted?.value ?: false,
      backgroundGranted = false
    )
  )
  // The dialog is hidden even when there is no holder.
  showLocationDialog.value = false
}
