package app.screens3

import androidx.compose.runtime.Composable
import app.navigation2.InlineMessageContent
import app.contentunavailable.ContentUnavailableSpec

/**
 * Message slot of the messaging container; shows the inline message content for the given spec.
 */
object ContainerContent {
    @Composable
    operator fun invoke(scope: Any, spec: ContentUnavailableSpec) {
        // The scope argument is unused; only the spec reaches InlineMessageContent.
        InlineMessageContent(spec)
    }
}
