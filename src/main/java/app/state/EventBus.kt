package app.state

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.reflect.KClass

class EventBus {
    private val handlers = mutableListOf<EventHandler>()
    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails. The oldest unread events are dropped
     * instead, and new collectors get the latest one.
     */
    val events =
        MutableSharedFlow<Event>(
            replay = 1,
            extraBufferCapacity = 2,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
    val handled =
        MutableSharedFlow<Boolean>(
            replay = 1,
            extraBufferCapacity = 2,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )

    fun register(handler: EventHandler) {
        // A handler already in the list is skipped, so registering it twice adds it once.
        for (item in listOf(handler)) {
            if (item in handlers) continue
            handlers += item
        }
    }

    fun dispatch(
        type: KClass<*>,
        event: Event,
    ) {
        // Only events with a registered handler of the given type are published.
        handlers.firstOrNull { h ->
            h::class == type
        } ?: return

        events.tryEmit(event)
        handled.tryEmit(true)
    }

    /** Publishes the latest event again, for its handlers to take it up once more. */
    fun retry() {
        events.replayCache.lastOrNull()?.let { event ->
            events.tryEmit(event)
            handled.tryEmit(true)
        }
    }

    /**
     * This runs after handlers is set up, so a DefaultHandler type can always be dispatched.
     */
    init {
        register(DefaultHandler())
    }
}
