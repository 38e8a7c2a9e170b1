/*
 * Toggles a performance's state in the repository and reports the outcome. The status returned by
 * toggleSchedule decides what follows. Added and Deleted each dispatch a Favorite analytics item
 * and emit a RecordLike event with the matching isAdded flag. NoPermission emits ScheduleFailure,
 * and any other status does nothing.
 */
package app.eventreminder

import app.state.EventBus as AnalyticsTracker
import app.database.entities.PerformanceWithDetails
import app.events.EventStatus
import app.events.FAItemImpl
import app.events.Favorite
import app.events.RecordLike
import app.events.ScheduleFailure
import app.state.EventBus
import app.timetable.ScheduleViewModel

/**
 * analytics and eventBus share the EventBus type, the first through an import alias.
 */
class EventStateUpdater(
    val repository: ScheduleViewModel,
    val eventInfo: PerformanceWithDetails,
    val analytics: AnalyticsTracker,
    val eventBus: EventBus
) {

    suspend operator fun invoke() {
        // toggleSchedule is called once per invoke, and its single result drives both the
        // analytics item and the bus event.
        when (repository.toggleSchedule(eventInfo)) {
            EventStatus.Added -> {
                analytics.dispatch(
                    FAItemImpl::class,
                    Favorite(EventStatus.Added, eventInfo.performance.name)
                )
                eventBus.events.tryEmit(
                    RecordLike(
                        isAdded = true,
                        id = eventInfo.performance.id,
                        slug = eventInfo.performance.name
                    )
                )
            }
            EventStatus.Deleted -> {
                analytics.dispatch(
                    FAItemImpl::class,
                    Favorite(EventStatus.Deleted, eventInfo.performance.name)
                )
                eventBus.events.tryEmit(
                    RecordLike(
                        isAdded = false,
                        id = eventInfo.performance.id,
                        slug = eventInfo.performance.name
                    )
                )
            }
            EventStatus.NoPermission -> eventBus.events.tryEmit(ScheduleFailure)
            else -> Unit
        }
    }

}
