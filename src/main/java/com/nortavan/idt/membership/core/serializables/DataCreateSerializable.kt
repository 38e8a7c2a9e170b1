/*
 * Wraps an arbitrary JsonElement so it can be sent as a request payload.
 */
package com.nortavan.idt.membership.core.serializables

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import app.api.DataJsonElementSerializer
import kotlinx.serialization.json.JsonElement

class DataCreateSerializable {
    /**
     * DataJsonElementSerializer, not generated code, decides how value is written.
     */
    @Keep
    @Serializable(with = DataJsonElementSerializer::class)
    data class DataJsonElement(val value: JsonElement) : SerializablePayload
}
