/*
 * Handles boot and exact-alarm permission broadcasts by finding a default notification icon,
 * creating a NotificationScheduler once per receiver instance, and launching the rescheduling
 * coroutine for those two actions only. The icon comes first from the intent extras, then from
 * manifest meta-data, and then from the application's own icon.
 */
package com.nortavan.core.notification

import app.notifications.AppChannels
import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import app.notification.internal.bootReceiverSuspendLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

/**
 * A BroadcastReceiver that reacts to device boot and to changes of the exact alarm permission
 * state by rescheduling notifications.
 */
class FANotificationBootReceiver : BroadcastReceiver(), CoroutineScope {
    var manager: NotificationScheduler? = null

    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Main

    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return
        context ?: return

        // Falls back to the icon from the manifest meta-data, then to the application icon.
        val defaultIcon: FANotificationIcon? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras?.getParcelable("defaultIcon", FANotificationIcon::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.extras?.getParcelable<FANotificationIcon>("defaultIcon")
        } ?: context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).run {
            val resID = metaData?.getInt("com.nortavan.core.notification.ICON", 0)
            // A missing metaData bundle gives null and an unset key gives 0. Both fall back to the
            // application icon, and an application icon of 0 leaves no default.
            if (resID == null || resID == 0) {
                if (icon != 0) FANotificationIcon(resource = icon) else null
            } else {
                FANotificationIcon(resource = resID)
            }
        }

        // The scheduler is created before the action check, so it exists even for broadcasts that
        // launch nothing.
        manager = manager ?: NotificationScheduler(context, AppChannels.all, defaultIcon)

        when (intent.action) {
            Intent.ACTION_BOOT_COMPLETED,
            AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED,
            -> launch(block = bootReceiverSuspendLambda(this))
        }
    }
}
