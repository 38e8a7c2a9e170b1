/*
 * Draws a scrim over a player with a play/pause button, a buffering spinner, a progress bar and a
 * remaining-time label. The holder's playWhenReady and loading flows drive the icon and the
 * spinner, while progress and time come from flows remembered once per holder. The caller owns
 * visible. A launched effect keyed on playWhenReady and visible calls hideAfterDelay while both
 * are true. A tap on the button toggles playback and launches the same hide in the caller's scope.
 */
package app.player.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import androidx.media3.common.C
import app.player.MediaPlayerHolder
import app.player.PlaybackProgressFlow
import app.player.PlaybackTimeFlow
import app.player.PlayerConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

/**
 * The controls drawn over a MediaPlayer's video: play/pause, a spinner while the player buffers,
 * the progress and the time left. While the player plays they hide after five seconds; a tap on
 * the video shows them again (MediaPlayer flips [visible]).
 */
@Composable
fun PlayerControls(
    holder: MediaPlayerHolder,
    scope: CoroutineScope,
    visible: MutableState<Boolean>,
    clipToBounds: Boolean,
    config: PlayerConfig,
    overlayState: MutableState<Any?>,
) {
    // Collected as state, so the icon and the hide effect recompose when the player starts or
    // stops wanting to play.
    val playWhenReady by holder.playWhenReady.collectAsState()
    val loading by holder.loading.collectAsState()
    // Remembered per holder, so recomposition keeps the same flow and collection; 0f and an empty
    // string show until the first values arrive.
    val progress by remember(holder) { flow { PlaybackProgressFlow(holder) } }.collectAsState(0f)
    val timeLeft by remember(holder) { flow { PlaybackTimeFlow(holder, 1.seconds) } }.collectAsState("")
    // A change of either key cancels any pending hide and restarts the effect, so the delay starts
    // over and runs only while playing and shown.
    LaunchedEffect(playWhenReady, visible.value) {
        if (playWhenReady && visible.value) hideAfterDelay(visible)
    }
    Box(
        Modifier.fillMaxSize()
            .then(if (clipToBounds) Modifier.clipToBounds() else Modifier)
            .background(config.scrimColor)
    ) {
        // Drawn before the button, so the button sits on top of it at the same center.
        if (loading) {
            CircularProgressIndicator(Modifier.align(Alignment.Center).size(56.dp), color = config.contentColor)
        }
        // Reads the player itself rather than the collected state, so the toggle acts on the
        // player's current value even before the flow has emitted.
        IconButton(
            onClick = {
                val player = holder.player
                if (player.playWhenReady) player.pause() else player.play()
                scope.launch { hideAfterDelay(visible) }
            },
            modifier = Modifier.align(Alignment.Center).size(72.dp),
        ) {
            Icon(
                if (playWhenReady) PauseIcon else Icons.Filled.PlayArrow,
                contentDescription = if (playWhenReady) "Pause" else "Play",
                tint = config.contentColor,
                modifier = Modifier.size(48.dp),
            )
        }
        Column(Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(16.dp)) {
            // Before the source is prepared the duration is unknown: no time and no progress yet.
            val known = holder.player.duration != C.TIME_UNSET
            if (known) Text(timeLeft, color = config.contentColor)
            // coerceIn keeps the bar within 0..1; for example, a progress of 1.02 draws as full.
            LinearProgressIndicator(
                progress = { if (known) progress.coerceIn(0f, 1f) else 0f },
                modifier = Modifier.fillMaxWidth(),
                color = config.contentColor,
                trackColor = config.contentColor.copy(alpha = 0.3f),
            )
        }
    }
}

/** Two bars (Material's pause icon). */
private val PauseIcon: ImageVector by lazy {
    // On the 24-unit viewport this traces two bars, x 6 to 10 and x 14 to 18, each spanning y 5 to
    // 19; the Icon's tint replaces the black fill.
    ImageVector.Builder("Pause", 24.dp, 24.dp, 24f, 24f).path(fill = SolidColor(Color.Black)) {
        moveTo(6f, 19f)
        horizontalLineToRelative(4f)
        verticalLineTo(5f)
        horizontalLineTo(6f)
        verticalLineToRelative(14f)
        close()
        // close returns to the first bar's start at (6, 19), so this relative move lands at (14,
        // 5), the second bar's top-left.
        moveToRelative(8f, -14f)
        verticalLineToRelative(14f)
        horizontalLineToRelative(4f)
        verticalLineTo(5f)
        horizontalLineToRelative(-4f)
        close()
    }.build()
}
