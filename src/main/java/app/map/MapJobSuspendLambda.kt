/*
 * Runs the map job's work on the holder's coroutine context after checking that the calling
 * coroutine is still active.
 */
package app.map

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

internal class MapJobSuspendLambda(
    private val mapRef: MapJobRef<MapJobHolder>,
    private val mapState: MapState
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // A parent Job is required; a scope without one throws IllegalStateException before any
        // map state is touched.
        val job = scope.coroutineContext[Job] ?: throw IllegalStateException("dispatch method should have a parent job")
        // first, check for cancellation
        if (!job.isActive) {
            // For an inactive job, the job is cancelled, then the holder's jobState gets hasError
            // set and is disposed, in that order.
            job.cancel()
            mapRef.element.jobState.let {
                it.hasError = true
                it.dispose()
            }
        }
        // then run the block on the holder's context
        return withContext(mapRef.element, mapState)
    }
}
