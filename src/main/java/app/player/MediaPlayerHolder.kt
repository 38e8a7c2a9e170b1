/*
 * Wraps one ExoPlayer and republishes its state as flows. The holder registers itself as the
 * player's listener, so changes in playing, play-when-ready and buffering land in isPlaying,
 * playWhenReady and loading. The play-when-ready value is also written back to state. A saved
 * position and play state taken from state are applied on the first play-when-ready change. A
 * ticker on the main looper samples progress every 500 ms into frozenProgress, which the progress
 * flow falls back on while paused.
 */
package app.player

import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player.Listener
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.media3.datasource.HttpDataSource.CleartextNotPermittedException
import androidx.media3.datasource.HttpDataSource.InvalidContentTypeException
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException
import java.net.UnknownHostException
import java.util.Formatter
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

class MediaPlayerHolder(context: Context, state: PlayerState) : Listener {
    val state: PlayerState = state
    var ended = false

    val loading = MutableStateFlow(false)
    val playWhenReady = MutableStateFlow(false)
    val isPlaying = MutableStateFlow(false)

    /**
     * Asynchronous codec queueing is forced on for the MediaCodec renderers this factory builds.
     */
    val renderersFactory = DefaultRenderersFactory(context).forceEnableMediaCodecAsynchronousQueueing()
    /**
     * Shared buffer and formatter that PlaybackTimeFlow passes to Util.getStringForTime, so each
     * tick reuses them instead of allocating new ones.
     */
    val timeBuilder = StringBuilder()
    val timeFormatter = Formatter(timeBuilder, Locale.getDefault())
    /**
     * Built on the first read. This defers reading trackSelector and mediaSourceFactory, which are
     * declared further down and are not yet set while earlier properties initialize.
     */
    @get:JvmName("getExoPlayer") val player: ExoPlayer by lazy {
        ExoPlayer.Builder(context, renderersFactory)
            .setTrackSelector(trackSelector).setMediaSourceFactory(mediaSourceFactory)
            .build()
            .also { it.addListener(this) }
    }
    val handler = Handler(Looper.getMainLooper())

    /**
     * While paused is true the ticker stops refreshing frozenProgress, so it keeps the last
     * fraction sampled before the pause.
     */
    var paused = false
    var frozenProgress = 0f
    val progressTicker = object : Runnable {
        override fun run() {
            if (!paused) {
                val player = getPlayer()
                // Fraction of the media played: 30000 ms at a 120000 ms duration gives 0.25, and
                // with both at 0 the division gives NaN, which is stored as 0.
                val progress = Util.usToMs(Util.msToUs(player.currentPosition)).toFloat() / Util.usToMs(Util.msToUs(player.duration))
                frozenProgress = if (progress.isNaN()) 0.0f else progress
            }
            // Reposts itself whether or not paused is set, so sampling starts again by itself once
            // paused turns false.
            handler.postDelayed(this, 500)
        }
    }

    /**
     * Seeded from the saved state and consumed by onPlayWhenReadyChanged; a position of 0 or a
     * null flag means nothing is left to restore.
     */
    var resumePosition: Long = state.position
    var pendingPlayWhenReady: Boolean? = state.playWhenReady

    val trackSelector = DefaultTrackSelector(
        context,
        AdaptiveTrackSelection.Factory()
    )


    /**
     * DefaultDataSource serves local and content URIs itself and hands network URIs to the HTTP
     * factory, which sends this fixed user agent.
     */
    val dataSourceFactory = DefaultDataSource.Factory(
        context, DefaultHttpDataSource.Factory().apply {
            setUserAgent("Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.6099.43 Mobile Safari/537.36")
        }
    )

    val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)

    /** The view that shows the player's video; the controls are drawn over it (PlayerControls). */
    val playerView: PlayerView by lazy {
        PlayerView(context).apply {
            setBackgroundColor(android.graphics.Color.BLACK)
            player = this@MediaPlayerHolder.player
            useController = false
            layoutParams = FrameLayout.LayoutParams(-1, -1)
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
        }
    }

    init {
        // Starts the ticker, which runs until MediaPlayer releases the player.
        handler.post(progressTicker)
    }

    fun getPlayer(): ExoPlayer {
        return player as ExoPlayer
    }


    override fun onIsPlayingChanged(z: Boolean) {
        isPlaying.value = z

    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {

    }

    override fun onPlayWhenReadyChanged(z: Boolean, reason: Int) {
        // Restore the saved position and play state once
        val current = resumePosition
        if (current != 0L) {
            resumePosition = 0L
            var player = getPlayer()
            player.seekTo(current)
        }
        val shouldResume = pendingPlayWhenReady
        if (shouldResume != null) {
            // Cleared before playWhenReady is set below, so the callback raised by that change
            // finds null and does not act again.
            pendingPlayWhenReady = null
            // The saved state wanted playback but the player is not set to play; if the last state
            // change reported the end, it seeks to 0 first so playback restarts from the
            // beginning.
            if (shouldResume && !z) {
                if (ended) {
                    getPlayer().seekTo(0L)
                }
                getPlayer().playWhenReady = true
            } else if (z && !shouldResume) {
                getPlayer().playWhenReady = false
            }
        }
        playWhenReady.value = z
        state.playWhenReady = z
    }


    override fun onPlaybackStateChanged(i: Int) {
        // ended is read by onPlayWhenReadyChanged to decide whether to seek to the start before
        // resuming.
        ended = i == 4
        // loading is true while the player buffers, and false once it is ready, has ended or failed.
        loading.value = i == Player.STATE_BUFFERING
    }

    override fun onPlayerError(error: PlaybackException) {
        // Cleared so that a failure during buffering does not leave loading true.
        loading.value = false

        // Only HTTP data source failures are classified. A host lookup failure is checked on the
        // cause's own cause, and any other failure is printed with its cause.
        if (error.cause is HttpDataSource.HttpDataSourceException) {
            val cause = error.cause
            if (cause is InvalidResponseCodeException) {
                println("Invalid response")
            } else if (cause is InvalidContentTypeException) {
                println("Invalid content type")
            } else if (cause is CleartextNotPermittedException) {
                println("Clear text not permitted")
            } else if (error.cause?.cause is UnknownHostException) {
                println("Unknown exception?")
            } else {
                println("Unexpected exception: " + error.cause?.cause)
            }
        } else {
            println("Unexpected exception: " + error.cause)
        }
    }

}
