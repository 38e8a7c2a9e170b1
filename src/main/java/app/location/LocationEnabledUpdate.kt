/*
 * Refreshes permissions, then reports current foreground access with the given value as background
 * access.
 */
package app.location

suspend fun LocationEnabledUpdate(
  locationPermissionHolder: LocationPermissionHolder?,
  invoke: Function1<LocationPermissionState, Unit>,
  enabled: Boolean
) {
  // With a null holder nothing is refreshed, and foreground access is reported as false.
  locationPermissionHolder?.refreshPermissions(true)
  invoke(
    LocationPermissionState(
      foregroundGranted = locationPermissionHolder?.foregroundGranted?.value ?: false,
      backgroundGranted = enabled
    )
  )
}
