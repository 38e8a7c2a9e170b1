package app.common

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Waits for taps and hands each tap position to a [StateUpdater] of kind 1,
 * which uses the layout held in [state] and passes the resulting offset to [callback].
 */
suspend fun PointerInputScope.StateCollector(
  state: MutableState<Any?>,
  callback: (Any?) -> Any?,
) {
  // One updater serves every tap, and taps before any layout is stored forward nothing.
  detectTapGestures(
    onTap = StateUpdater(state, callback, 1),
  )
}
