/*
 * Parcelable creator for FANotification that rebuilds an instance through its Parcel constructor,
 * allocates null-filled arrays and exposes the notification's kotlinx serializer.
 */
package app.notification.internal

import android.os.Parcel
import android.os.Parcelable
import com.nortavan.core.notification.FANotification
import kotlinx.serialization.KSerializer

class FANotificationCreator: Parcelable.Creator<FANotification> {
    override fun createFromParcel(parcel: Parcel): FANotification {
        return FANotification(parcel)
    }

    override fun newArray(size: Int): Array<FANotification?> {
        return arrayOfNulls(size)
    }

    fun serializer(): KSerializer<FANotification> = FANotification.serializer()
}
