package com.nortavan.core.notification

import Mb.v_2
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import sd.B_2
import sd.z_2

/**
 * Standard [BroadcastReceiver] for notification events: handles the [FANotification]
 * passed in the intent extras.
 */
class FANotificationReceiver : BroadcastReceiver(), z_2 {
    var manager: NotificationScheduler? = null

    override val coroutineContext: Pb.k
        get() = ee.d_2.U(B_2.e(), xd.m_2.a)

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent is not rejected here. Both extras then read as null, and the method
        // returns after creating the manager.
        context ?: return

        try {
            val defaultIcon: FANotificationIcon? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.extras?.getParcelable("defaultIcon", FANotificationIcon::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent?.extras?.getParcelable<FANotificationIcon>("defaultIcon")
            }

            // An existing manager is reused, so the defaultIcon of a later broadcast is ignored.
            manager = manager ?: NotificationScheduler(context, v_2.a, defaultIcon = defaultIcon)
            // Without a "notification" extra the method returns and nothing is started.
            val notification: FANotification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.extras?.getParcelable("notification", FANotification::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent?.extras?.getParcelable<FANotification>("notification")
            } ?: return

            B_2.E(this, null, null, { notification.onReceived() }, 3)
        } catch (e: NullPointerException) {
        }
    }
}
