/*
 * Rebuilds a notification sound from a Parcel through its Parcel constructor, returns null-filled
 * arrays, and exposes the sound's generated serializer.
 */
package com.nortavan.core.notification

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.KSerializer

class FANotificationSoundCreator : Parcelable.Creator<FANotification.Sound> {
    override fun createFromParcel(parcel: Parcel) = FANotification.Sound(parcel)

    override fun newArray(size: Int) = arrayOfNulls<FANotification.Sound?>(size)

    fun serializer(): KSerializer<FANotification.Sound> = FANotification.Sound.serializer()
}
