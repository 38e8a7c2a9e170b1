/*
 * Wraps a response whose entries pair a scope and key with a raw JSON array, and decodes the first
 * entry's array into a typed list through the shared JsonConverter json instance.
 */
package com.nortavan.idt.membership.core.serializables

import androidx.annotation.Keep
import app.profile.JsonConverter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray

@Serializable
@Keep
data class APIAppData(
    val data: List<Data>,
) : SerializablePayload {
    @Serializable
    @Keep
    data class Data(
        val scope: String,
        val key: String,
        val value: JsonArray,
    )

    // Decodes the value of the first entry; empty when there is none.
    inline fun <reified D> deserialized(serializer: KSerializer<List<D>>): List<D> {

        /**
         * Later entries are ignored, and a decoding failure thrown by the serializer is not caught
         * here.
         */
        return data.firstOrNull()?.value?.let { it ->
            JsonConverter.json.decodeFromJsonElement(serializer, it)
        } ?: listOf()
    }
}
