package app.notification.internal

import com.nortavan.core.notification.FANotificationManager

/**
 * Thrown to indicate that the wrong method has been called for a notification.
 */
data class WrongMethodException(
    val method: String,
) : FANotificationManager.Exception("Wrong method called, use $method for this notification.")
