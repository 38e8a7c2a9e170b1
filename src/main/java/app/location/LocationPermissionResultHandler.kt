/*
 * Handles a permission request's result map: it refreshes the holder, then reports whether coarse
 * or fine access was granted.
 */
package app.location

suspend fun LocationPermissionResultHandler(
  locationPermissionHolder: LocationPermissionHolder?,
  permissions: Map<String, Boolean>,
  invoke: (LocationPermissionResult) -> Unit
) {
  locationPermissionHolder?.refreshPermissions(true)
  invoke(
    LocationPermissionResult(
      granted =
        permissions["android.permission.ACCESS_COARSE_LOCATION"] == true ||
          permissions["android.permission.ACCESS_FINE_LOCATION"] == true
    )
  )
}
