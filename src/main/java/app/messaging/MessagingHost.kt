package app.messaging

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import app.ui.ComposeBridge

/**
 * The messaging container's host of short messages (ScreenContent kind 2): messages shown through
 * hostState appear where render draws the host.
 */
class MessagingHost(val hostState: SnackbarHostState = SnackbarHostState()) {
    fun render(changed: Int, composer: Composer) = ComposeBridge.call(composer, changed) { SnackbarHost(hostState) }
}
