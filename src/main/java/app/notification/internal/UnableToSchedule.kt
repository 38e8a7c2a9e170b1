package app.notification.internal

import com.nortavan.core.notification.FANotificationManager

/**
 * Thrown when a notification can't be scheduled because the SCHEDULE_EXACT_ALARMS permission
 * isn't given.
 */
data object UnableToScheduleException :
    FANotificationManager.Exception("Unable to schedule notification. SCHEDULE_EXACT_ALARMS permission not given.")
