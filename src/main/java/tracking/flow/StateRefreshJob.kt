/*
 * Calling run suspends until the routine built from the state and all of its child coroutines
 * finish.
 */
package tracking.flow

import kotlinx.coroutines.coroutineScope
import refresh.RefreshState
import refresh.refreshStateRoutine

class StateRefreshJob(private val state: RefreshState) {
    suspend fun run() = coroutineScope(refreshStateRoutine(state))
}
