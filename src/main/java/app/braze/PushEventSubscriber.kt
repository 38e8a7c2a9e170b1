/*
 * Braze push event handler: an opened notification relaunches the configured activity with the
 * payload through showNotification, a received one is only logged, and other types are ignored.
 */
package app.braze

import android.util.Log
import app.braze.BrazeManager.Companion.application
import app.braze.BrazeManager.Companion.config
import app.braze.BrazeManager.Companion.contextReference
import com.braze.enums.BrazePushEventType
import com.braze.events.BrazePushEvent
import com.braze.events.IEventSubscriber

class PushEventSubscriber : IEventSubscriber<BrazePushEvent> {
    override fun trigger(event: BrazePushEvent) {
        when (event.eventType) {
            BrazePushEventType.NOTIFICATION_OPENED -> {
                // The weak reference is empty before any BrazeManager is created or after its
                // activity is collected.
                val context = contextReference?.get()
                if (context != null) {
                    // An activity context can start the activity without the new-task flag.
                    showNotification(context, config, event.notificationPayload, false)
                } else {
                    // The application context is not an activity, so the launch needs the new-task
                    // flag.
                    showNotification(application, config, event.notificationPayload, true)
                }
            }

            BrazePushEventType.NOTIFICATION_RECEIVED -> {
                Log.d(BrazeManager::class.java.simpleName, "Received push notification.")
            }

            else -> {
            }
        }
    }
}
