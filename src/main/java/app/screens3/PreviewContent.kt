package app.screens3

import androidx.compose.runtime.Composable
import app.navigation2.MessageContent
import app.contentunavailable.ContentUnavailableSpec

/**
 * Shows the message content for the given spec.
 */
object PreviewContent {
    @Composable
    operator fun invoke(spec: ContentUnavailableSpec) {
        // Delegates straight to MessageContent and keeps no state of its own.
        MessageContent(spec)
    }
}
