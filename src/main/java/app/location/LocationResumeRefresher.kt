/*
 * Runs from the holder's onResume, so permissions are re-read each time the activity resumes.
 */
package app.location

suspend fun LocationResumeRefresher(locationPermissionHolder: LocationPermissionHolder) {
  locationPermissionHolder.refreshPermissions(true)
}
