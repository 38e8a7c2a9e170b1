package app.map

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** A reference to a value that a suspend block reads when it runs. */
class MapJobRef<T>(var element: T)

/** The context a map job runs in, with the state that records whether it failed. */
class MapJobHolder(val jobState: MapJobState) : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<MapJobHolder>
}

/** Whether a map job failed, and whether its state was let go. */
class MapJobState {
    var hasError = false
    var disposed = false
        private set

    fun dispose() {
        disposed = true
    }
}

/** A block of map work run in a map job's context. */
abstract class MapState : suspend (CoroutineScope) -> Any?
