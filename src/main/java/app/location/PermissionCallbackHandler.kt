/*
 * Adapts a single-argument callback to the permission flows. The index decides how the argument is
 * cast and which suspend handler is launched in the given scope. Indexes 0 and 1 expect a Boolean,
 * and any other index expects a map from permission name to result.
 */
package app.location

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PermissionCallbackHandler(
  private val scope: CoroutineScope,
  private val locationPermissionHolder: LocationPermissionHolder?,
  private val callback: Function1<*, *>,
  private val index: Int) : Function1<Any?, Unit> {
    /**
     * Returns at once, because the handler runs later in the scope.
     */
    override fun invoke(p1: Any?) {
      when(index) {
        0 -> {
          // An argument of the wrong type throws here, before anything is launched.
          val value: Boolean = p1 as Boolean
          scope.launch {
            LocationEnabledUpdate(locationPermissionHolder, callback as Function1<LocationPermissionState, Unit>, value)
          }
        }
        1 -> {
          val value: Boolean = p1 as Boolean
          scope.launch {
            FlagSetContinuation(locationPermissionHolder, callback as Function1<LocationRevokedState, Unit>, value)()
          }
        }
        else -> {
          val permissions: Map<String, Boolean> = p1 as Map<String, Boolean>
          scope.launch {
            // The callback cast is unchecked, so a callback of the wrong type fails only when it
            // is called.
            LocationPermissionResultHandler(locationPermissionHolder, permissions, callback as (LocationPermissionResult) -> Unit)
          }
        }
      }
    }
  }
