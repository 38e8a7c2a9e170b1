/*
 * Schedules, posts and cancels local notifications, keeping a JSON list of scheduled ones in the
 * notification preferences store so their alarms can be set again later. The constructor registers
 * any new channels and picks a default icon. scheduleAlarm and cancel build the same broadcast
 * PendingIntent, keyed by the notification id, so a cancel finds the alarm that was set earlier.
 * Both then go through updateStoredNotification, and the list size it returns decides whether the
 * boot receiver component stays enabled. rescheduleAll reads the stored list back and passes each
 * entry to scheduleAlarm again.
 */
package com.nortavan.core.notification

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import androidx.datastore.preferences.core.edit
import app.exceptions.UnknownTypeException
import app.notification.internal.UnableToScheduleException
import app.notification.internal.WrongMethodException
import app.notification.internal.notificationPreferences
import app.settings.JsonSerializers
import kotlinx.coroutines.flow.first
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import java.io.IOException
import java.util.Date

class NotificationScheduler(
    val context: Context,
    channels: List<FANotificationChannel>,
    private var defaultIcon: FANotificationIcon?
) {
    companion object {
        @JvmField
        val defaultChannel = FANotificationChannel(
            "app_default_channel",
            "Notifications",
            NotificationManager.IMPORTANCE_DEFAULT
        )
    }

    /**
     * The !! makes construction throw a NullPointerException if the system service is unavailable.
     */
    val notificationManager =
        context.getSystemService(NotificationManager::class.java)!!
    private val alarmManager =
        context.getSystemService(AlarmManager::class.java)!!

    init {
        // Register updated notification channels
        val notificationChannels = mutableListOf<NotificationChannel>()
        channels.forEach {
            val notificationChannel = it.toNotificationChannel(context)
            // This compares against the channels already registered using NotificationChannel
            // equality, so a channel equal to an existing one is not created again.
            if (!notificationManager.notificationChannels.contains(notificationChannel)) {
                notificationChannels.add(notificationChannel)
            }
        }
        if (notificationChannels.isNotEmpty()) {
            notificationManager.createNotificationChannels(notificationChannels)
        }
        // The icon falls back first to the manifest meta-data entry and then to the application
        // icon. If both are 0, defaultIcon stays null and no "defaultIcon" extra is added to the
        // intents.
        if (defaultIcon == null) {
            val applicationInfo = context.packageManager.getApplicationInfo(
                context.packageName, PackageManager.GET_META_DATA
            )
            val metaData = applicationInfo.metaData
            // A missing meta-data bundle and a missing key both give 0.
            val iconResId = metaData?.getInt("com.nortavan.core.notification.ICON", 0) ?: 0
            if (iconResId != 0) {
                defaultIcon = FANotificationIcon(resource = iconResId)
            }
            else {
                val resId = applicationInfo.icon
                if (resId != 0) {
                    defaultIcon = FANotificationIcon(resource = resId)
                }
            }
        }
    }

    suspend fun cancel(notification: FANotification) {
        val notificationIntent = Intent(context, FANotificationReceiver::class.java)
        notificationIntent.putExtra("notification", notification)
        if (defaultIcon != null) {
            notificationIntent.putExtra("defaultIcon", defaultIcon)
        }
        // The request code and target component are the same as in scheduleAlarm, so this resolves
        // to the alarm's PendingIntent. Extras do not take part in Intent matching.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            notification.id,
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        alarmManager.cancel(pendingIntent)
        // Example: if the store holds only this id, removing it leaves 0 and the boot receiver is
        // disabled. A read or write failure also returns 0, which disables it as well.
        val remaining = updateStoredNotification(notification, true)
        if (remaining == 0) {
            val boot = ComponentName(
                context,
                FANotificationBootReceiver::class.java
            )
            context.packageManager.setComponentEnabledSetting(
                boot,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
        }
    }

    /**
     * Posts the notification at once. A notification that has a trigger is rejected and must go
     * through scheduleAlarm.
     */
    suspend fun showNotification(notification: FANotification) {
        if (notification.trigger != null) {
            throw WrongMethodException("schedule")
        }

        val channelId = notification.channelId
        val icon = defaultIcon

        val builtNotification = buildNotification(
            notification,
            context,
            channelId,
            icon
        )

        // The tag and id together identify the notification, so posting the same pair again
        // replaces the earlier one.
        notificationManager.notify(notification.tag, notification.id, builtNotification)
    }

    suspend fun rescheduleAll() {
        try {
            // Only the first value emitted by the store is read.
            val data = NotificationsSelector(context.notificationPreferences.data, 1).first()
            val notifications = data?.let {
                JsonSerializers.decode<List<FANotification>?>(ListSerializer(FANotification.CREATOR.serializer()).nullable, it)
            } ?: emptyList()
            if (notifications.isEmpty()) {
                return
            }
            for (notification in notifications) {
                // Each call to scheduleAlarm stores its entry again and skips any entry whose time
                // has already passed.
                scheduleAlarm(notification)
            }
        }
        catch (_: IOException) { }
        catch (_: UnableToScheduleException) { }
    }

    suspend fun scheduleAlarm(notification: FANotification) {
        // A notification without a trigger is rejected and must go through showNotification.
        val trigger = notification.trigger ?: throw WrongMethodException("post")

        // On API 31 and above, exact alarms need permission. Without it this throws before any
        // component or stored state changes.
        if (
            android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S &&
            !alarmManager.canScheduleExactAlarms()
        ) {
            throw UnableToScheduleException
        }

        val componentName = ComponentName(
            context,
            FANotificationBootReceiver::class.java
        )
        val status = context.packageManager.getComponentEnabledSetting(componentName)
        // The boot receiver is enabled only when it is not already enabled, and the change is
        // recorded in preferences.
        if (status != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            context.packageManager.setComponentEnabledSetting(
                componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
            val preferences = context.notificationPreferences
            preferences.edit(BootReceiverEnabledUpdate(2))
        }

        val notificationIntent = Intent(context, FANotificationReceiver::class.java)
        notificationIntent.putExtra("notification", notification)
        if (defaultIcon != null) {
            notificationIntent.putExtra("defaultIcon", defaultIcon)
        }
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            notification.id,
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // An Interval trigger is relative to now: with now at 1,700,000,000,000 ms and an interval
        // of 60,000, time is 1,700,000,060,000. A Calendar trigger is an absolute instant.
        val time: Long = when (trigger) {
            is FANotification.Trigger.Interval -> Date().time + trigger.interval
            is FANotification.Trigger.Calendar -> trigger.date.time
            else -> throw UnknownTypeException()
        }

        // A time at or before now returns without setting an alarm or storing the notification.
        if (Date(time) <= Date()) {
            Log.d(
                NotificationScheduler::class.simpleName,
                "Alarm window already passed. Not scheduling"
            )
            return
        }

        // An exact RTC_WAKEUP alarm fires even in idle mode. The notification is stored only after
        // the alarm is set.
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent)
        updateStoredNotification(notification, false)
    }

    /**
     * Returns the size of the stored list after the change. It returns 0 when clearing an empty
     * store or when reading, decoding or writing fails.
     */
    private suspend fun updateStoredNotification(
        notification: FANotification,
        clear: Boolean
    ): Int {
        try {
            val preferences = context.notificationPreferences
            val data = NotificationsSelector(preferences.data, 2).first()
            // If decoding fails, class names under one package prefix are rewritten to the other
            // and decoding is tried again. A second failure falls to the outer
            // SerializationException catch.
            val notifications = try {
                (data?.let {
                    JsonSerializers.decode<List<FANotification>?>(ListSerializer(FANotification.CREATOR.serializer()).nullable, it)
                } ?: emptyList()).toMutableList()
            }
            catch (_: kotlinx.serialization.SerializationException) {
                (data?.replace(
                    "com.nortavan.core.managers.notification", "com.nortavan.core.notification"
                )?.let {
                    JsonSerializers.decode<List<FANotification>?>(ListSerializer(FANotification.CREATOR.serializer()).nullable, it)
                } ?: emptyList()).toMutableList()
            }

            // Nothing to remove from an empty store; adding still has to persist the first entry
            if (notifications.isEmpty() && clear) {
                return 0
            }

            // Entries are matched by id only.
            val notificationIndex = notifications.indexOfFirst { it.id == notification.id }
            if (clear) {
                if (notificationIndex != -1) {
                    notifications.removeAt(notificationIndex)
                }
            }
            else {
                // An id already in the store is replaced, so scheduling an id again stores the
                // new copy, with its new trigger.
                if (notificationIndex == -1) {
                    notifications.add(notification)
                }
                else {
                    notifications[notificationIndex] = notification
                }
            }
            // The whole list is re-encoded and written back on every change.
            val all: String = JsonSerializers.encode(ListSerializer(FANotification.CREATOR.serializer()), notifications)
            preferences.edit(StoredNotificationsUpdate(all))

            return notifications.size
        }
        catch (_: IOException) {
            return 0
        }
        catch (_: SerializationException) {
            return 0
        }
    }
}
