/*
 * Acts as a single-argument callback whose behaviour is chosen by an integer kind. Kind 0 stores a
 * text layout, and kind 1 turns tap positions into character offsets through that stored layout.
 * Kind 2 keeps track of whether the keyboard has been shown. The remaining kinds report location
 * permission outcomes to the callback and then set the state to false.
 */
package app.common

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult
import app.location.LocationPermissionResult
import app.location.LocationPermissionState
import app.location.LocationRevokedState
import app.location.LocationState

/**
 * Callback whose behaviour is selected by [kind]; each kind updates [state]
 * and forwards a value to [callback].
 */
class StateUpdater : (Any?) -> Unit {
  private val kind: Int

  private val callback: (Any?) -> Any?

  private val state: MutableState<Any?>

  constructor(
    state: MutableState<Any?>,
    callback: (Any?) -> Any?,
    kind: Int,
  ) {
    this.kind = kind
    this.callback = callback
    this.state = state
  }

  /**
   * Does the same as the first constructor with the first two arguments swapped, and both store
   * identical fields.
   */
  constructor(
    callback: (Any?) -> Any?,
    state: MutableState<Any?>,
    kind: Int,
  ) {
    this.kind = kind
    this.callback = callback
    this.state = state
  }

  override fun invoke(input: Any?) {
    when (kind) {
      0 -> {
        val layoutResult = input as TextLayoutResult
        state.value = layoutResult
        callback.invoke(layoutResult)
      }

      1 -> {
        val position = input as Offset
        // Maps the tap position to a text offset using the stored layout, if any.
        val layoutResult = state.value as TextLayoutResult?
        if (layoutResult != null) {
          callback.invoke(layoutResult.multiParagraph.getOffsetForPosition(position))
        }
      }

      2 -> {
        val it = input as Boolean
        // The state only ever becomes true here; a false input never resets it, so the callback
        // receives the value that has stuck.
        if (it) {
          state.value = true
        }
        val isKeyboardShown = state.value as Boolean
        callback.invoke(isKeyboardShown)
      }

      3 -> {
        // Location states other than a permission state are ignored and leave the shared state
        // unchanged.
        val state = input as LocationState
        when (state) {
          is LocationPermissionState -> {
            callback.invoke(state.foregroundGranted || state.backgroundGranted)
            this.state.value = false
          }

          else -> Unit
        }
      }

      else -> {
        // Every kind other than 0 to 3 ends up here; a revoked state or a permission result
        // reports its flag to the callback and then sets the state to false.
        val state = input as LocationState
        when (state) {
          is LocationRevokedState -> {
            callback.invoke(state.revoked)
            this.state.value = false
          }

          is LocationPermissionResult -> {
            callback.invoke(state.granted)
            this.state.value = false
          }

          else -> Unit
        }
      }
    }
  }
}
