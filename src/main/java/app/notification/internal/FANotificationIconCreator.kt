/*
 * Parcelable creator for FANotificationIcon that rebuilds icons through the Parcel constructor,
 * sizes null-filled arrays and hands out the icon's kotlinx serializer.
 */
package app.notification.internal

import android.os.Parcel
import android.os.Parcelable
import com.nortavan.core.notification.FANotificationIcon
import kotlinx.serialization.KSerializer

class FANotificationIconCreator : Parcelable.Creator<FANotificationIcon> {
    override fun createFromParcel(parcel: Parcel): FANotificationIcon {
        return FANotificationIcon(parcel)
    }

    override fun newArray(size: Int): Array<FANotificationIcon?> {
        return arrayOfNulls(size)
    }

    fun serializer(): KSerializer<FANotificationIcon> = FANotificationIcon.serializer()
}
