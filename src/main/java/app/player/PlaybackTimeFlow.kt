/*
 * Emits the remaining play time of the holder's player as a formatted string, once per interval.
 */
package app.player

import androidx.media3.common.util.Util
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.abs
import kotlin.time.Duration

suspend fun FlowCollector<String>.PlaybackTimeFlow(holder: MediaPlayerHolder, interval: Duration) {
        while (true) {
            val durationMs = Util.usToMs(Util.msToUs(holder.getPlayer().duration))
            val currentPositionMs = Util.usToMs(Util.msToUs(holder.getPlayer().currentPosition))
            val value = durationMs - currentPositionMs
            // A 65000 ms duration and a 5000 ms position leave 60000 ms, which is formatted as
            // 1:00; abs drops any minus sign when the position is past the duration.
            val absoluteValue = abs(value)
            val timeLeft = Util.getStringForTime(holder.timeBuilder, holder.timeFormatter, absoluteValue)
            emit(timeLeft)
            delay(interval)
        }


}
