/*
 * Hosts a video player screen: VideoScreenContent is the activity's composable entry and wires the
 * close button to a factory bound to the activity. VideoScreen starts resolving the id with a
 * fetcher and watches the fetcher's uri and error flows along with a loading flag. The first of
 * resolved stream, pending load or failure decides what fills the black box, and the close button
 * stays on top.
 */
package features

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.main.VideoOrientationFactory
import app.player.compose.MediaPlayer
import app.ui.ComposeBridge
import app.youtube.ResolveHlsUriContinuation
import app.youtube.ThumbnailFetcher
import com.nortavan.app.activities.VideoActivity

/**
 * VideoActivity's content (compiled form): the video screen for [videoId], whose close button
 * finishes the activity. [kind] is the content kind the activity names (6, the video screen).
 */
class VideoScreenContent(
    private val videoId: String,
    private val kind: Int,
    private val activity: VideoActivity,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        ComposeBridge.call(composer, changed) {
            // Remembered per activity instance, so recomposition reuses one factory; the close
            // action simply invokes it.
            val finish = remember(activity) { VideoOrientationFactory(activity, 1) }
            VideoScreen(videoId, onClose = { finish.invoke() })
        }
    }
}

/**
 * Resolves [videoId] (a YouTube id or link) to its HLS stream and plays it; a spinner while it
 * resolves, the resolver's error when it fails.
 */
@Composable
fun VideoScreen(videoId: String, onClose: () -> Unit) {
    // Keyed on videoId: a new id gets a fresh fetcher and loading flag, and the LaunchedEffect
    // below cancels the previous resolution and starts again.
    val fetcher = remember(videoId) { ThumbnailFetcher() }
    val loading = remember(videoId) { mutableStateOf(true) }
    LaunchedEffect(videoId) {
        ResolveHlsUriContinuation(fetcher, videoId, loading).run()
    }
    val uri by fetcher.uriFlow.collectAsState()
    val error by fetcher.error.collectAsState()
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        val resolved = uri
        // The order matters: a resolved uri wins even if loading is still true, the spinner shows
        // only while nothing has resolved, and otherwise the error text shows, empty if no error
        // was set.
        when {
            resolved != null -> MediaPlayer(resolved, Modifier.fillMaxSize())
            loading.value -> CircularProgressIndicator(Modifier.align(Alignment.Center), color = Color.White)
            else -> Text(
                error?.message ?: "",
                color = Color.White,
                modifier = Modifier.align(Alignment.Center).padding(24.dp),
            )
        }
        // Drawn last in the Box so it sits above the player; safeDrawingPadding keeps it clear of
        // system bars and cutouts.
        IconButton(onClick = onClose, modifier = Modifier.safeDrawingPadding().padding(8.dp)) {
            Icon(Icons.Filled.Close, contentDescription = "Close", tint = Color.White)
        }
    }
}
