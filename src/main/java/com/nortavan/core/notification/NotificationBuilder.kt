package com.nortavan.core.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.IconCompat

/**
 * The app's main activity, named by class so this package needs no reference to the app.
 */
private const val MAIN_ACTIVITY = "com.nortavan.app.activities.MainActivity"

/**
 * The system notification for [notification] in [channelId]. Tapping it opens the main activity
 * with the content under the "notification" extra; the notification's own small icon comes before
 * [defaultIcon].
 */
internal fun buildNotification(
    notification: FANotification,
    context: Context,
    channelId: String,
    defaultIcon: FANotificationIcon?
): Notification {
    val content = notification.content
    val intent = Intent()
        .setClassName(context, MAIN_ACTIVITY)
        .putExtra("notification", content)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    val contentIntent = PendingIntent.getActivity(
        context,
        notification.id,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    val builder = NotificationCompat.Builder(context, channelId)
        .setContentTitle(content.title)
        .setSubText(content.subtitle)
        .setContentText(content.body)
        .setStyle(NotificationCompat.BigTextStyle().bigText(content.body))
        .setContentIntent(contentIntent)
        .setAutoCancel(true)
    (notification.smallIcon ?: defaultIcon)?.let { icon ->
        icon.resource?.let { builder.setSmallIcon(IconCompat.createWithResource(context, it)) }
            ?: icon.uri?.let { builder.setSmallIcon(IconCompat.createWithContentUri(it)) }
    }
    notification.largeIcon?.resource?.let {
        builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, it))
    }
    content.sound?.let { builder.setSound(soundUri(context, it)) }
    return builder.build()
}
