package app.player

import a3.w_2
import e3.B_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.abs
import kotlin.time.Duration

suspend fun FlowCollector<String>.PlaybackTimeFlow(holder: MediaPlayerHolder, interval: Duration) {
        while (true) {
            val durationMs = w_2.Z(w_2.M((holder.getPlayer() as B_2).P2()))
            val currentPositionMs = w_2.Z(w_2.M((holder.getPlayer() as B_2).K2()))
            // Remaining time is duration minus position.
            val value = durationMs - currentPositionMs
            // Kept non-negative in case the position runs past the duration.
            val absoluteValue = abs(value)
            // Reuses the holder's shared builder and formatter.
            val timeLeft = w_2.B(holder.timeBuilder, holder.timeFormatter, absoluteValue)
            emit(timeLeft)
            delay(interval)
        }


}
