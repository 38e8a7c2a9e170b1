/*
 * A suspend function object that waits delayMillis, then emits false on the bus's handled flow;
 * cancellation during the wait skips the emit.
 */
package app.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedResetContinuation(
    private val delayMillis: Long,
    private val bus: EventBus,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        bus.handled.tryEmit(false)
    }
}
