/*
 * Recreates notification content from a Parcel through its Parcel constructor, allocates
 * null-filled arrays on request, and exposes the content's generated serializer.
 */
package com.nortavan.core.notification

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.KSerializer

class FANotificationContentCreator : Parcelable.Creator<FANotification.Content> {
    override fun createFromParcel(parcel: Parcel) = FANotification.Content(parcel)

    override fun newArray(size: Int) = arrayOfNulls<FANotification.Content?>(size)

    fun serializer(): KSerializer<FANotification.Content> = FANotification.Content.serializer()
}
