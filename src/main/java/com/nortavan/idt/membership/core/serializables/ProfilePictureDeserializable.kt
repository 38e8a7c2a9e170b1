/*
 * Serializable payload holding a URL plus nested Data, whose url and S3Fields surface as
 * destination and body.
 */
package com.nortavan.idt.membership.core.serializables

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ProfilePictureDeserializable(
    val url: String,
    private val data: Data
) : SerializablePayload {
    val body get() = data.fields
    val destination get() = data.url

    @Keep
    @Serializable
    data class Data(
        val url: String,
        val fields: S3Fields
    )
}
