/*
 * Plays a single URI in a Media3 ExoPlayer inside a Compose layout. A holder is built once per
 * URI, picks an HLS, DASH or progressive source by extension and starts preparing with
 * play-when-ready on. Effects keyed on that holder release it when the URI changes or the
 * composable leaves, and pause or resume it with the host lifecycle. Tapping the video view flips
 * isPlay, which fades the controls overlay in and out.
 */
package app.player.compose

import android.content.Context
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.player.MediaPlayerHolder
import app.player.PlayerState
import app.player.StreamType
import app.player.controls.LocalControlsConfig

/**
 * This single top-level instance is handed to every holder that any MediaPlayer call creates, so
 * all players in the process share it.
 */
private val playerState = PlayerState()

@Composable
fun MediaPlayer(
    uri: Uri,
    modifier: Modifier = Modifier.Companion,
    showBorder: Boolean = true,
    showShadow: Boolean = true,
    clipToBounds: Boolean = true
) {
    val controlsConfig = LocalControlsConfig.current
    val scope = rememberCoroutineScope()
    val overlayState = remember { mutableStateOf<Any?>(null) }
    val context = LocalContext.current
    // Keyed only on uri, so a new holder and player are built only when the URI changes; the other
    // parameters never rebuild it.
    val h: MediaPlayerHolder = remember(uri) {
        MediaPlayerHolder(context, playerState)
            .also { exo ->
                exo.player.repeatMode = Player.REPEAT_MODE_OFF
                exo.player.setPlayWhenReady(true)
                exo.player.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT

                val mediaItem = MediaItem.fromUri(uri)
                // The stream type is picked from the file extension of the last path segment.
                val streamType = when {
                    // endsWith is case-sensitive and the segment excludes the query string:
                    // "/live/index.m3u8?t=1" gives Hls, "/live/INDEX.M3U8" gives Progressive, and
                    // a null segment fails both checks and also gives Progressive.
                    uri.lastPathSegment?.endsWith("m3u8") == true -> StreamType.Hls
                    uri.lastPathSegment?.endsWith("mpd") == true -> StreamType.Dash
                    else -> StreamType.Progressive
                }
                val mediaSource: MediaSource = when (streamType) {
                    // The MIME type is set explicitly so the item matches the chosen factory even
                    // when the URI alone would not reveal the format.
                    StreamType.Hls -> HlsMediaSource.Factory(exo.dataSourceFactory)
                        .setAllowChunklessPreparation(false)
                        .createMediaSource(
                            mediaItem.buildUpon().setMimeType("application/x-mpegURL").build()
                        )

                    StreamType.Dash -> DashMediaSource.Factory(exo.dataSourceFactory)
                        .createMediaSource(
                            mediaItem.buildUpon().setMimeType("application/dash+xml").build()
                        )

                    else -> ProgressiveMediaSource.Factory(exo.dataSourceFactory)
                        .createMediaSource(mediaItem)
                }
                // HLS streams get adjusted track selection parameters.
                if (streamType == StreamType.Hls) {
                    val trackSelector = exo.trackSelector
                    // The new parameters are built from the current ones, so any other settings
                    // already on the track selector are kept.
                    trackSelector.setParameters(
                        trackSelector.getParameters().buildUpon()
                            .setAllowVideoMixedMimeTypeAdaptiveness(false)
                            .setAllowVideoNonSeamlessAdaptiveness(false)
                            .setAllowVideoMixedDecoderSupportAdaptiveness(false)
                            .setForceHighestSupportedBitrate(true)
                            .build()
                    )
                }
                // The source must be set before prepare; with play-when-ready already true,
                // playback starts as soon as preparation finishes.
                exo.player.setMediaSource(mediaSource)
                exo.player.prepare()
            }
    }
    // Runs when h changes or the composable leaves: pending progressTicker callbacks are removed
    // from the handler first, so none runs after the player is released.
    DisposableEffect(h) {
        onDispose {
            h.handler.removeCallbacks(h.progressTicker)
            h.player.release()
        }
    }
    val interactionSource = remember { MutableInteractionSource() }
    val isPlay = remember { mutableStateOf(true) }
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)
    // The effect is keyed on the current owner and holder. When either changes, the observer is
    // removed from the old lifecycle and added to the new one.
    DisposableEffect(lifecycleOwner.value, h) {
        val lifecycle = lifecycleOwner.value.lifecycle
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // ON_RESUME always calls play, even if playback was paused by other means before
                // the host paused.
                Lifecycle.Event.ON_PAUSE -> h.player.pause()
                Lifecycle.Event.ON_RESUME -> h.player.play()
                else -> Unit
            }
        }
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
    Box {
        // AndroidView runs its factory only once per node, so keying on h recreates the view and
        // attaches the new holder's playerView after a URI change.
        key(h) {
            AndroidView(
                factory = { context: Context ->
                    return@AndroidView h.playerView
                },
                modifier = modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { isPlay.value = !isPlay.value }
                )
            )
        }
        // isPlay starts true, so the controls are visible at first, and the overlay covers the
        // whole Box.
        AnimatedVisibility(
            visible = isPlay.value,
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            PlayerControls(h, scope, isPlay, clipToBounds, controlsConfig, overlayState)
        }
    }
}
