package com.nortavan.core.notification

import android.app.NotificationChannel
import android.content.ContentResolver
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.notification.internal.NotificationDataCreator

/**
 * A notification channel as the app declares it: its id, the name the system settings show, its
 * importance (a NotificationManager.IMPORTANCE_ value) and an optional sound from res/raw.
 */
@Keep
data class FANotificationChannel(
    val id: String,
    val name: String,
    val importance: Int,
    val sound: FANotification.Sound? = null,
) : Parcelable {

    fun toNotificationChannel(context: Context): NotificationChannel = toNotificationChannel(this, context)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(importance)
        parcel.writeParcelable(sound, flags)
    }

    companion object {

        @JvmField
        val CREATOR = NotificationDataCreator()
    }
}

/**
 * The system channel for [channel]; a channel with a sound plays it as a notification sound.
 */
fun toNotificationChannel(channel: FANotificationChannel, context: Context): NotificationChannel =
    NotificationChannel(channel.id, channel.name, channel.importance).apply {
        channel.sound?.let {
            setSound(
                soundUri(context, it),
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
            )
        }
    }

/**
 * A sound is named by its file in res/raw, without the extension.
 */
internal fun soundUri(context: Context, sound: FANotification.Sound): Uri =
    Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/raw/${sound.name}")
