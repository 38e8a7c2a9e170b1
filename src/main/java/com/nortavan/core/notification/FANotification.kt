/*
 * Describes a local notification as a value that can be carried both by kotlinx.serialization and
 * by Android Parcels. FANotification holds a tag, an id, a channel, optional icons, a Content
 * block and an optional Trigger. Content in turn holds Attachments and an optional Sound. Each
 * Parcelable type writes its fields in a fixed order in writeToParcel and reads them back in that
 * same order in its Parcel constructor. Nested reads choose a readParcelable overload based on the
 * API level.
 */
package com.nortavan.core.notification

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.notification.internal.FANotificationCreator
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import java.util.Date

/**
 * kotlinx serialization covers every property, including trigger, while the Parcel form covers
 * only tag through content.
 */
@Serializable
@Keep
data class FANotification(
    val tag: String,
    val id: Int,
    val channelId: String = "app_default_channel",
    val smallIcon: FANotificationIcon? = null,
    val largeIcon: FANotificationIcon? = null,
    internal val content: Content,
    internal val trigger: Trigger? = null,
) : Parcelable {

    @Serializable
    @Keep
    data class Content(
        val title: String,
        val subtitle: String?,
        val body: String,
        @Transient val userInfo: Bundle = Bundle(0),
        val categoryIdentifier: String? = null,
        val attachments: List<Attachment> = emptyList(),
        val sound: Sound? = null,
        val presentable: Boolean = true,
    ) : Parcelable {

        @Serializable
        @Keep
        data class Attachment(
            internal val identifier: String,
            @Contextual
            val uri: Uri,
            val type: String,
        ) : Parcelable {

            override fun describeContents() = 0

            override fun writeToParcel(
                parcel: Parcel,
                flags: Int,
            ) {
                // The write order identifier, uri, type must match the read order in the Parcel
                // constructor below.
                parcel.writeString(identifier)
                parcel.writeParcelable(uri, flags)
                parcel.writeString(type)
            }

            /**
             * Each !! throws if the parcel holds null for that slot, so a parcel missing any of
             * the three values fails to unpack.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                when {
                    // On Android 13 (TIRAMISU) and later the class-checked readParcelable overload
                    // is used; earlier versions fall back to the deprecated untyped one.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        parcel.readParcelable(
                            Uri::class.java.classLoader,
                            Uri::class.java
                        )!!
                    }
                    else -> {
                        @Suppress("DEPRECATION")
                        parcel.readParcelable<Uri>(Uri::class.java.classLoader)!!
                    }
                },
                parcel.readString()!!
            )

            companion object {

                // @JvmField exposes CREATOR as a static field, which is where Android's Parcelable
                // machinery looks for it.
                @JvmField
                val CREATOR = FANotificationAttachmentCreator()
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            parcel.writeString(title)
            parcel.writeString(subtitle)
            parcel.writeString(body)
            parcel.writeBundle(userInfo)
            parcel.writeString(categoryIdentifier)
            // The list written by writeTypedList is read back with
            // createTypedArrayList(Attachment.CREATOR), so both sides depend on the Attachment
            // write/read order.
            parcel.writeTypedList(attachments)
            // sound may be null; writeParcelable records the null and the reader gets null back.
            parcel.writeParcelable(sound, flags)
            parcel.writeBoolean(presentable)
        }

        /**
         * The reads mirror writeToParcel in this order: title, subtitle, body, userInfo,
         * categoryIdentifier, attachments, sound, presentable. title, body, the bundle and the
         * list are asserted non-null, while subtitle, categoryIdentifier and sound may come back
         * null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readBundle(Bundle::class.java.classLoader)!!,
            parcel.readString(),
            parcel.createTypedArrayList(
                Attachment.CREATOR
            )!!,
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    parcel.readParcelable(
                        Sound::class.java.classLoader,
                        Sound::class.java
                    )
                }
                else -> {
                    @Suppress("DEPRECATION")
                    parcel.readParcelable(Sound::class.java.classLoader)
                }
            },
            parcel.readBoolean(),
        )

        companion object {

            @JvmField
            val CREATOR = FANotificationContentCreator()
        }
    }

    @Serializable
    @Keep
    data class Sound(
        internal val name: String
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.writeString(name)
        }

        /**
         * The parcel holds only name, so a null string there makes the !! throw.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!
        )

        companion object {

            @JvmField
            val CREATOR = FANotificationSoundCreator()
        }
    }

    /**
     * Being sealed, Trigger is serialized polymorphically, and the output records whether Calendar
     * or Interval was used.
     */
    @Serializable
    @Keep
    sealed class Trigger {

        @Serializable
        @Keep
        data class Calendar(
            @Contextual
            val date: Date
        ) : Trigger()

        @Serializable
        @Keep
        data class Interval(
            val interval: Long
        ) : Trigger()
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // Writing stops at content, so trigger is never written and the Parcel constructor leaves
        // it at its default of null.
        parcel.writeString(tag)
        parcel.writeInt(id)
        parcel.writeString(channelId)
        parcel.writeParcelable(smallIcon, flags)
        parcel.writeParcelable(largeIcon, flags)
        parcel.writeParcelable(content, flags)
    }

    /**
     * Reads back the six written values in the same order; either icon slot may yield null.
     */
    @Keep
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                parcel.readParcelable(
                    FANotificationIcon::class.java.classLoader,
                    FANotificationIcon::class.java
                )
            }
            else -> {
                @Suppress("DEPRECATION")
                parcel.readParcelable(FANotificationIcon::class.java.classLoader)
            }
        },
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                parcel.readParcelable(
                    FANotificationIcon::class.java.classLoader,
                    FANotificationIcon::class.java
                )
            }
            else -> {
                @Suppress("DEPRECATION")
                parcel.readParcelable(FANotificationIcon::class.java.classLoader)
            }
        },
        when {
            // content is non-null, so a null slot is replaced by Content("", null, "", presentable
            // = false), a placeholder with an empty title and body.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                parcel.readParcelable(
                    Content::class.java.classLoader,
                    Content::class.java
                )
            }
            else -> {
                @Suppress("DEPRECATION")
                parcel.readParcelable(Content::class.java.classLoader)
            }
        }?: Content("", null, "", presentable = false),
    )

    companion object {

        // Android reads this static CREATOR when it unparcels a FANotification.
        @JvmField
        val CREATOR = FANotificationCreator()
    }
}
