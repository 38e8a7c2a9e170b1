package com.nortavan.core.notification

import androidx.annotation.Keep

/**
 * The notification side of the app: the exceptions that scheduling and posting notifications
 * throw.
 */
class FANotificationManager {

    /**
     * Base of the notification exceptions (UnableToScheduleException, WrongMethodException).
     */
    @Keep
    abstract class Exception(
        message: String
    ) : kotlin.Exception(message)
}
