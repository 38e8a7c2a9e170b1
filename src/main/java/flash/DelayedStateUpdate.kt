/*
 * Waits 300 ms, then resets the state to Offset.Zero; cancelling the coroutine during the wait
 * skips the reset.
 */
package flash

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.delay

suspend fun delayedStateUpdate(
    activeState: MutableState<Offset>,
) {
    delay(300L)
    activeState.value = Offset.Zero
}
