package app.settings

import android.net.Uri
import app.serialization.serializers.BasicTypeSerializer
import java.util.Date
import java.util.TimeZone
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import nl.adaptivity.xmlutil.XmlDeclMode
import nl.adaptivity.xmlutil.serialization.XML

/**
 * Both formats are built once, when this object is first used.
 */
@Suppress("UNCHECKED_CAST")
object JsonSerializers {
    val xmlFormat: XML = XML {
            val config = this
            // Options that are already DefaultXmlSerializationPolicy keep their fields; anything
            // else starts from the defaults.
            config.repairNamespaces = true
            config.xmlDeclMode = XmlDeclMode.Charset
            config.indentString = " ".repeat(4)
            // Rebuilt, so config.policy is always a DefaultXmlSerializationPolicy after this runs,
            // whatever it held before.
            config.defaultPolicy { }
    }

    val jsonFormat: Json = Json {
            val snakeCaseJsonConfig = this
            snakeCaseJsonConfig.encodeDefaults = true
            snakeCaseJsonConfig.ignoreUnknownKeys = true
            snakeCaseJsonConfig.isLenient = true
            snakeCaseJsonConfig.coerceInputValues = true
            snakeCaseJsonConfig.serializersModule = SerializersModule {
                contextual(Date::class, BasicTypeSerializer.DATE as KSerializer<Date>)
                contextual(TimeZone::class, BasicTypeSerializer.TIME_ZONE as KSerializer<TimeZone>)
                contextual(Uri::class, BasicTypeSerializer.URI as KSerializer<Uri>)
            }
    }

    /**
     * Uses the jsonFormat settings and its Date, TimeZone and Uri serializers.
     */
    fun <T> encode(serializer: KSerializer<T>, value: T): String =
        jsonFormat.encodeToString(serializer, value)

    fun <T> decode(serializer: KSerializer<T>, string: String): T =
        jsonFormat.decodeFromString(serializer, string)
}
