/*
 * Holds the signed form fields for an S3 upload as a serializable payload.
 */
package com.nortavan.idt.membership.core.serializables

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only key and bucket keep their property names; the other six map to X-Amz or Policy keys.
 */
@Serializable
@Keep
data class S3Fields(
    val key: String,
    val bucket: String,
    @SerialName("X-Amz-Algorithm")
    val algorithm: String,
    @SerialName("X-Amz-Credential")
    val credential: String,
    @SerialName("X-Amz-Date")
    val date: String,
    @SerialName("X-Amz-Security-Token")
    val securityToken: String,
    @SerialName("Policy")
    val policy: String,
    @SerialName("X-Amz-Signature")
    val signature: String
) : SerializablePayload
