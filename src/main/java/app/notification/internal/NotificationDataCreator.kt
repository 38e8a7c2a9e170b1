/*
 * Parcelable creator that reads an FANotificationChannel field by field: id and name as non-null
 * strings, importance as an int, then sound as a parcelable, in that fixed order.
 */
package app.notification.internal

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.nortavan.core.notification.FANotification
import com.nortavan.core.notification.FANotificationChannel

class NotificationDataCreator: Parcelable.Creator<FANotificationChannel> {
    @Suppress("DEPRECATION")
    override fun createFromParcel(parcel: Parcel): FANotificationChannel {
        return FANotificationChannel(
            id = parcel.readString()!!,
            name = parcel.readString()!!,
            importance = parcel.readInt(),
            sound = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                parcel.readParcelable(
                    FANotification.Sound::class.java.classLoader,
                    FANotification.Sound::class.java
                )
            } else {
                parcel.readParcelable(FANotification.Sound::class.java.classLoader)
            }
        )
    }

    override fun newArray(size: Int): Array<FANotificationChannel?> {
        return arrayOfNulls(size)
    }
}
