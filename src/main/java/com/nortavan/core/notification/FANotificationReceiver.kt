/*
 * Receives a scheduled notification broadcast, creates a NotificationScheduler with the intent's
 * default icon if the receiver has none yet, and launches a coroutine for the FANotification
 * carried in the extras. Unlike the boot receiver, this receiver takes the default icon only from
 * the extras, so the icon may be null.
 */
package com.nortavan.core.notification

import app.notifications.AppChannels
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import app.notification.internal.notificationReceiverSuspendLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

/**
 * Standard [BroadcastReceiver] for notification events: handles the [FANotification]
 * passed in the intent extras.
 */
class FANotificationReceiver : BroadcastReceiver(), CoroutineScope {
    var manager: NotificationScheduler? = null

    /**
     * A new SupervisorJob is made on each read of this getter, so each launched block runs under
     * its own job on the main dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Main

    override fun onReceive(context: Context?, intent: Intent?) {
        context ?: return

        // A NullPointerException anywhere in this setup is logged and swallowed, and the broadcast
        // then ends without a launch.
        try {
            val defaultIcon: FANotificationIcon? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.extras?.getParcelable("defaultIcon", FANotificationIcon::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent?.extras?.getParcelable<FANotificationIcon>("defaultIcon")
            }

            manager = manager ?: NotificationScheduler(context, AppChannels.all, defaultIcon = defaultIcon)
            // If the notification extra is missing, the method returns after setting up the
            // manager and launches nothing.
            val notification: FANotification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.extras?.getParcelable("notification", FANotification::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent?.extras?.getParcelable<FANotification>("notification")
            } ?: return

            launch(block = notificationReceiverSuspendLambda(this, notification))
        } catch (e: NullPointerException) {
            Log.e("FANotificationReceiver", "Failed to handle notification broadcast", e)
        }
    }
}
