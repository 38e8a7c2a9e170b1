/*
 * Describes a notification icon as an optional Uri and an optional drawable resource id, and makes
 * it both serializable and parcelable.
 */
package com.nortavan.core.notification

import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.serialization.NullableUriSerializer
import kotlinx.serialization.Serializable

/**
 * Notification icon given either by an [uri] or by a drawable [resource] id.
 */
@Serializable
@Keep
data class FANotificationIcon(
    @Serializable(with = NullableUriSerializer::class)
    val uri: Uri? = null,
    val resource: Int? = null
) : Parcelable {
    /**
     * Fields are read in the order writeToParcel writes them, the Uri first and then the boxed
     * resource. A written null resource comes back as null.
     */
    constructor(parcel: Parcel) : this(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            parcel.readParcelable(Uri::class.java.classLoader, Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            parcel.readParcelable<Uri>(Uri::class.java.classLoader)
        },
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeValue(resource)
    }

    override fun describeContents(): Int = 0

    /**
     * Android finds the creator through the static field named CREATOR, so the companion object
     * must carry that name.
     */
    companion object CREATOR : Parcelable.Creator<FANotificationIcon> {
        override fun createFromParcel(parcel: Parcel): FANotificationIcon = FANotificationIcon(parcel)

        override fun newArray(size: Int): Array<FANotificationIcon?> = arrayOfNulls(size)
    }
}
