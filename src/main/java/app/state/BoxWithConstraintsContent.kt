/*
 * Draws the caller's top content and, above it, a panel that slides down from above and fades in
 * while the visible flag is true, then fades and slides back up once it turns false. The panel's
 * body is an AnimatedVisibilityContent that receives sizeConstraints as its dismissal delay in
 * milliseconds, along with the bus, the event state and the content lambda.
 */
package app.state

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class BoxWithConstraintsContent(
    private val topContent: @Composable BoxWithConstraintsScope.() -> Unit,
    private val visible: MutableState<Boolean>,
    private val sizeConstraints: Long,
    private val bus: EventBus,
    private val transitionState: MutableState<Event?>,
    private val content: @Composable BoxScope.(Event) -> Unit,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        scope.topContent()

        AnimatedVisibility(
            visible = visible.value,
            enter = slideInVertically(initialOffsetY = { -it }) + fadeIn(),
            exit = fadeOut() + slideOutVertically(targetOffsetY = { -it }),
        ) {
            AnimatedVisibilityContent(sizeConstraints, bus, transitionState, content)(this)
        }
    }
}
