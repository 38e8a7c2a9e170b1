package app.notifications

import android.app.NotificationManager
import com.nortavan.core.notification.FANotificationChannel
import com.nortavan.core.notification.NotificationScheduler

/**
 * The app's notification channels.
 */
object AppChannels {

    /**
     * The performance reminders (EventNotificationScheduler), created at start.
     */
    val main = FANotificationChannel(
        "app_performance_notifications",
        "Performance reminders",
        NotificationManager.IMPORTANCE_HIGH
    )

    /**
     * Every channel a notification of the app may be posted in.
     */
    val all = listOf(NotificationScheduler.defaultChannel, main)
}
