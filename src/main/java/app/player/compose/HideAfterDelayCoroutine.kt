package app.player.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

/**
 * Waits five seconds, then sets [visible] to false.
 */
suspend fun hideAfterDelay(visible: MutableState<Boolean>) {
    // If the calling coroutine is cancelled during the wait, visible keeps its value.
    delay(5.seconds)
    visible.value = false
}
