package com.nortavan.idt.membership.core.serializables

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import app.api.MiscSerializers
import kotlinx.serialization.json.JsonElement

class DataCreateSerializable {
    /**
     * MiscSerializers defines the wire form, so the JSON need not be wrapped in a "value" field.
     */
    @Keep
    @Serializable(with = MiscSerializers::class)
    data class DataJsonElement(val value: JsonElement) : SerializablePayload
}
