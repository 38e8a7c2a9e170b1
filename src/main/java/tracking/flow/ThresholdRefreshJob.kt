/*
 * Runs refreshThreshold for the state and threshold in a new coroutine scope, passing 0L and a
 * default spring spec; run returns when all of its coroutines end.
 */
package tracking.flow

import androidx.compose.animation.core.spring
import kotlinx.coroutines.coroutineScope
import refresh.RefreshState
import refresh.refreshThreshold

class ThresholdRefreshJob(private val state: RefreshState, private val threshold: Float) {
    suspend fun run() =
        coroutineScope(refreshThreshold(threshold, state, 0L, spring()))
}
