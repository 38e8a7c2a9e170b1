/*
 * Shows the current event full-screen inside an animated-visibility scope and arranges its
 * dismissal. Each time the held event changes, a coroutine waits delayMillis and then emits false
 * on the bus's handled flow; tapping the box emits the same false at once. Nothing is drawn while
 * the state holds null.
 */
package app.state

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class AnimatedVisibilityContent(
    private val delayMillis: Long,
    private val bus: EventBus,
    private val visibleState: MutableState<Event?>,
    private val content: @Composable BoxScope.(Event) -> Unit,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        val dismissalState = visibleState.value
        // Rebuilt only when the delay or bus changes.
        val job = remember(delayMillis, bus) {
            DelayedResetContinuation(delayMillis, bus)
        }

        // Keyed on the event alone, so a new event cancels any pending countdown and starts it
        // again; job is the effect body.
        LaunchedEffect(dismissalState, job)

        if (visibleState.value != null) {
            Box(
                Modifier.fillMaxSize().clickable {
                    bus.handled.tryEmit(false)
                },
            ) {
                content(visibleState.value!!)
            }
        }
    }

}
