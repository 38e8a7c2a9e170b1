package app.profile

import app.api.MiscSerializers
import com.nortavan.idt.membership.core.serializables.S3Fields
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.contextual
import java.util.Date
import java.util.TimeZone
import java.util.UUID

/**
 * The one JSON configuration of the membership SDK: lenient, unknown keys ignored, defaults
 * written, nulls left out, with the date, time zone, UUID and S3 fields serializers.
 */
object JsonConverter {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val json: Json = Json {
        encodeDefaults = true
        explicitNulls = false
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
        serializersModule = SerializersModule {
            contextual(Date::class, MiscSerializers.DATE_SERIALIZER as kotlinx.serialization.KSerializer<Date>)
            contextual(TimeZone::class, MiscSerializers.TIME_ZONE_SERIALIZER as kotlinx.serialization.KSerializer<TimeZone>)
            contextual(UUID::class, MiscSerializers.UUID_SERIALIZER as kotlinx.serialization.KSerializer<UUID>)
            contextual(S3Fields::class, MiscSerializers.S3_FIELDS_SERIALIZER as kotlinx.serialization.KSerializer<S3Fields>)
        }
    }

    @JvmField
    val instance: Json = json
}

/** The same instance, under the name the profile calls use. */
internal val profileJson: Json get() = JsonConverter.json
