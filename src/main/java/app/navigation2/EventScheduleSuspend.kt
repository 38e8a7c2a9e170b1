/*
 * Binds one event so that invoking the object suspends while saveEvent stores it.
 */
package app.navigation2

import app.content.cache.EventRefreshViewModel
import com.nortavan.core.content.objects.FAEvent

class EventScheduleSuspend(val scheduler: EventRefreshViewModel, val event: FAEvent) {
    suspend operator fun invoke() {

        scheduler.saveEvent(event)
    }
}
