/*
 * Emits the holder's playback progress as a fraction of the duration every 500 ms while playing.
 * While holder.paused is set, it emits the ticker's frozenProgress instead.
 */
package app.player

import androidx.media3.common.util.Util
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Duration.Companion.milliseconds

suspend fun FlowCollector<Float>.PlaybackProgressFlow(holder: MediaPlayerHolder) {
    while (true) {
        val player = holder.getPlayer()
        val currentPositionMs = player.currentPosition
        val currentPositionMsLong = Util.usToMs(Util.msToUs(currentPositionMs))
        val duration = player.duration

        val durationLong = Util.usToMs(Util.msToUs(duration))
        val progress = currentPositionMsLong.toFloat() / durationLong

        if (!holder.paused) {
            emit(progress)
            delay(500.milliseconds)
        } else {
            emit(holder.frozenProgress)
        }
    }
}
