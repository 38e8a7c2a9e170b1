/*
 * Runs from the holder's onCreate and re-reads permissions with the pull flag set.
 */
package app.location

suspend fun LocationCreateRefresher(locationPermissionHolder: LocationPermissionHolder) {
  locationPermissionHolder.refreshPermissions(true)
}
