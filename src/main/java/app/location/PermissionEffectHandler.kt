/*
 * Reacts to a location PermissionState in two roles chosen by the index. Index 0 handles a
 * permission result map, and any other index acts as a disposable effect body. Both roles read the
 * PermissionState status. When access is not granted and no rationale is due, the permission
 * request is launched. When access is not granted and a rationale is due, the location dialog is
 * shown. When access is granted, the callback gets a state.
 */
package app.location

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.shouldShowRationale

@OptIn(ExperimentalPermissionsApi::class)
class PermissionEffectHandler(
  private val locationPermissions: PermissionState,
  private val callback: Function1<Any?, Unit>,
  private val showLocationDialog: MutableState<Boolean>,
  private val index: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?) : Any {
      when(index) {
        0 -> {
          val it: Map<String, Boolean> = p1 as Map<String, Boolean>
          // Acts when coarse or fine was granted; missing keys count as not granted.
          if((it.get("android.permission.ACCESS_COARSE_LOCATION") ?: false) || (it.get("android.permission.ACCESS_FINE_LOCATION") ?: false)) {
              if(!locationPermissions.status.isGranted && !locationPermissions.status.shouldShowRationale) {
                locationPermissions.launchPermissionRequest()
              } else if(!locationPermissions.status.isGranted && locationPermissions.status.shouldShowRationale) {
                showLocationDialog.value = true
              } else if (locationPermissions.status.isGranted && !locationPermissions.status.shouldShowRationale) {
                callback(LocationPermissionState(true, true))
              }
          }
          // Unit is returned whether or not a branch acted.
          return Unit
        }
        else -> {
          // The argument is only cast, and the scope itself is never used.
          p1 as DisposableEffectScope
          if(!locationPermissions.status.isGranted && locationPermissions.status.shouldShowRationale) {
            showLocationDialog.value = true
          } else if(!locationPermissions.status.isGranted) {
            if(locationPermissions.status.shouldShowRationale) {
              showLocationDialog.value = true
            } else {
              locationPermissions.launchPermissionRequest()
            }
          } else {
            // This branch is reached only when access is granted, so the state it passes always
            // carries true.
            callback(LocationRevokedState(locationPermissions.status.isGranted))
          }
          // This role returns the same value on every branch.
          return NoOpCallback(0)
        }
      }
    }
  }
