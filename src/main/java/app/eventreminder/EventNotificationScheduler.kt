/*
 * Sets or clears the reminder notification for one performance and records the change in the
 * schedule repository. invoke builds a notification fifteen minutes before the performance start.
 * It chooses to add, delete or refuse from the repository's permission flag and the performance's
 * scheduled field, and calls the notification scheduler before it updates the repository.
 * addAndPost and updateAndPost write the new status; only when the repository returns the expected
 * result do they dispatch a Reminder analytics item and emit a RecordSchedule event. An
 * UnableToScheduleException while scheduling, and a missing permission, are reported as events on
 * the event bus.
 */
package app.eventreminder

import android.content.Context
import android.util.Log
import app.state.EventBus as AnalyticsTracker
import app.database.entities.PerformanceWithDetails
import app.events.EventStatus
import app.events.FAItemImpl
import app.events.NotificationFailure
import app.events.RecordSchedule
import app.events.Reminder
import app.events.ScheduleFailure
import app.notification.internal.UnableToScheduleException
import app.state.EventBus
import app.timetable.ScheduleViewModel
import com.nortavan.core.content.objects.FAEvent
import com.nortavan.core.notification.FANotification
import com.nortavan.core.notification.NotificationScheduler
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import com.nortavan.app.R

/**
 * analytics and eventBus both have the EventBus type, the first through an import alias.
 */
class EventNotificationScheduler(
    val eventInfo: PerformanceWithDetails,
    val event: FAEvent,
    val context: Context,
    val repository: ScheduleViewModel,
    val notificationService: NotificationScheduler?,
    val eventBus: EventBus,
    val analytics: AnalyticsTracker
) {

    suspend operator fun invoke() {
        // A performance without a start time gets no notification and no schedule change.
        val startDate = eventInfo.performance.startTime ?: return
        // The trigger time is computed in the event's time zone, or in the device default when the
        // event has none.
        val zone = event.timeZone ?: TimeZone.getDefault()
        val calendar = Calendar.getInstance(zone)
        calendar.time = startDate
        // A performance at 20:00 gives a trigger at 19:45, and one at 00:10 rolls back to 23:55 of
        // the previous day.
        calendar.add(Calendar.MINUTE, -15)
        val time = calendar.time
        // The id is derived from the performance id (id 3 gives 70368 and the tag perf_70368), so
        // the Delete branch rebuilds an identical notification to cancel.
        val notificationId = eventInfo.performance.id * 23456
        val notification = FANotification(
            tag = "perf_$notificationId",
            id = notificationId,
            channelId = "app_performance_notifications",
            content = FANotification.Content(
                context.getString(R.string.performance_reminder_title),
                null,
                context.getString(
                    R.string.performance_reminder_body,
                    eventInfo.performance.name,
                    eventInfo.area.name
                )
            ),
            trigger = FANotification.Trigger.Calendar(date = time)
        )
        when {
            // Missing permission takes priority over the scheduled state; otherwise a performance
            // with no scheduled value is added and one with a value is deleted.
            !repository.canLikeAndSchedule.value -> {
                EventStatus.NoPermission
            }
            eventInfo.scheduled == null -> {
                EventStatus.Add
            }
            else -> {
                EventStatus.Delete
            }
        }.also { schedule ->
            when (schedule) {
                EventStatus.Add -> {
                    // add reminder, check reminder is set in future time
                    if (time > Date()) {
                        try {
                            // With a null notification service no alarm is set and the schedule is
                            // still updated.
                            notificationService?.scheduleAlarm(notification)
                        } catch (e: UnableToScheduleException) {
                            eventBus.events.tryEmit(NotificationFailure)
                            // Returning here leaves the repository untouched, so a failed alarm is
                            // not recorded as scheduled.
                            return
                        }
                    } else {
                        Log.d(
                            EventNotificationScheduler::class.simpleName,
                            "Unable to schedule notification, time has passed."
                        )
                    }
                    addAndPost()
                }
                EventStatus.Delete -> {
                    try {
                        notificationService?.cancel(notification)
                    } catch (e: UnableToScheduleException) {
                        // a failed cancellation does not stop the schedule update
                    }
                    updateAndPost(EventStatus.Deleted)
                }
                EventStatus.NoPermission -> eventBus.events.tryEmit(ScheduleFailure)
                else -> Unit
            }
        }
    }

    /**
     * Writes the given action to the repository, then posts analytics and the RecordSchedule event
     * only when the returned status is Deleted, whatever action was passed.
     */
    private suspend fun updateAndPost(action: EventStatus) =
        repository.updateSchedule(eventInfo, action).also { status ->
            if (status == EventStatus.Deleted) {
                analytics.dispatch(
                    FAItemImpl::class,
                    Reminder(status, eventInfo.performance.name)
                )
                eventBus.events.tryEmit(
                    RecordSchedule(
                        isAdded = false,
                        id = eventInfo.performance.id,
                        slug = eventInfo.performance.name
                    )
                )
            }
        }

    /**
     * Same as updateAndPost but for Added with isAdded = true; if the repository returns anything
     * other than Added, nothing is posted.
     */
    private suspend fun addAndPost() =
        repository.updateSchedule(eventInfo, EventStatus.Added).also { status ->
            if (status == EventStatus.Added) {
                analytics.dispatch(
                    FAItemImpl::class,
                    Reminder(status, eventInfo.performance.name)
                )
                eventBus.events.tryEmit(
                    RecordSchedule(
                        isAdded = true,
                        id = eventInfo.performance.id,
                        slug = eventInfo.performance.name
                    )
                )
            }
        }

}
