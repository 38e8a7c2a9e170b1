/*
 * Rebuilds attachments from a Parcel through their Parcel constructor, allocates null-filled
 * arrays on request, and exposes the attachment's generated serializer.
 */
package com.nortavan.core.notification

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.KSerializer

class FANotificationAttachmentCreator : Parcelable.Creator<FANotification.Content.Attachment> {
    override fun createFromParcel(parcel: Parcel) = FANotification.Content.Attachment(parcel)

    override fun newArray(size: Int) = arrayOfNulls<FANotification.Content.Attachment?>(size)

    fun serializer(): KSerializer<FANotification.Content.Attachment> = FANotification.Content.Attachment.serializer()
}
