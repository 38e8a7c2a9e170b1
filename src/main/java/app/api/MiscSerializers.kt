/*
 * Converts between wire values and JVM types through one serializer class whose integer kind
 * selects the conversion, plus an object fixed to the unpacked JSON kind. Each member switches on
 * kind: descriptor names the case, deserialize turns strings into Date, TimeZone, UUID or Int or
 * delegates to the S3Fields serializer, and serialize does the reverse. Dates are read with
 * several fallbacks and always interpreted and written in UTC. The unpacked kind only writes: it
 * emits the wrapped JSON tree directly, and decoding through it throws.
 */
package app.api

import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor as createPrimitiveDescriptor
import kotlinx.serialization.serializer as serializerOrThrow
import com.nortavan.idt.membership.core.serializables.DataCreateSerializable
import com.nortavan.idt.membership.core.serializables.S3Fields
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.DateTimeParseException
import java.util.Date
import java.util.TimeZone
import java.util.UUID

// kind picks the handled type: 0 date, 1 S3 fields, 2 time zone, 3 UUID, 4 string-to-int, else unpacked JSON
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
class MiscSerializers(private val kind: Int) : KSerializer<Any> {

    /**
     * A getter, so each access builds a fresh descriptor. Every kind, the unpacked one included,
     * reports a string primitive under its own serial name.
     */
    override val descriptor: SerialDescriptor
        get() = when (kind) {
            0 -> createPrimitiveDescriptor("com.nortavan.idt.membership.core.ISODateSerializer", PrimitiveKind.STRING)
            1 -> createPrimitiveDescriptor("com.nortavan.idt.membership.core.S3FieldsSerializer", PrimitiveKind.STRING)
            2 -> createPrimitiveDescriptor("com.nortavan.idt.membership.core.TimeZoneSerializer", PrimitiveKind.STRING)
            3 -> createPrimitiveDescriptor("com.nortavan.idt.membership.core.UUIDSerializer", PrimitiveKind.STRING)
            4 -> createPrimitiveDescriptor("com.nortavan.idt.membership.core.StringToIntSerializer", PrimitiveKind.STRING)
            else -> createPrimitiveDescriptor("com.nortavan.idt.membership.core.UnpackedSerializer", PrimitiveKind.STRING)
        }

    /**
     * Shared instances for kinds 0 to 3. Kind 4 has no shared instance here, and
     * DataJsonElementSerializer builds its own unpacked one.
     */
    companion object {
        val DATE_SERIALIZER = MiscSerializers(0)
        val S3_FIELDS_SERIALIZER = MiscSerializers(1)
        val TIME_ZONE_SERIALIZER = MiscSerializers(2)
        val UUID_SERIALIZER = MiscSerializers(3)
    }

    /**
     * Each branch returns directly; kinds other than 0 to 4 have no reader and throw
     * IllegalArgumentException.
     */
    override fun deserialize(decoder: Decoder): Any {
        when (kind) {
            0 -> {
                val parameterString = decoder.decodeString()
                // The fraction section is closed; the offset and region sections nest without
                // being closed, so a bracketed region parses only after an offset.
                val format = DateTimeFormatterBuilder()
                    .parseCaseInsensitive()
                    .append(DateTimeFormatter.ISO_LOCAL_DATE)
                    .optionalStart()
                    .appendLiteral("T")
                    .append(DateTimeFormatter.ISO_LOCAL_TIME)
                    .optionalStart()
                    .appendLiteral(".")
                    .appendPattern("SSS")
                    .optionalEnd()
                    .optionalStart()
                    .appendOffsetId()
                    .optionalStart()
                    .appendLiteral('[')
                    .parseCaseSensitive()
                    .appendZoneRegionId()
                    .appendLiteral(']')
                    .toFormatter()

                // Used only in the branch for strings ending in Z, after the Z has been removed,
                // so its zone part normally has nothing left to match.
                val nullFormat = DateTimeFormatterBuilder()
                    .parseCaseInsensitive()
                    .append(DateTimeFormatter.ISO_LOCAL_DATE)
                    .optionalStart()
                    .appendLiteral("T")
                    .append(DateTimeFormatter.ISO_LOCAL_TIME)
                    .optionalStart()
                    .appendLiteral(".")
                    .appendPattern("SSS")
                    .optionalStart()
                    .appendZoneId()
                    .optionalStart()
                    .toFormatter()

                // Falls back from zoned date-time to local date-time to plain date, all read as UTC
                return when {
                    // Only an uppercase trailing Z selects this branch. replace drops every Z, so
                    // a value ending in T10:15:30.250Z is parsed as local 10:15:30.250 and taken
                    // as that moment in UTC.
                    parameterString.endsWith("Z") -> {
                        val localDateTime =
                            LocalDateTime.parse(parameterString.replace("Z", ""), nullFormat)
                        val instant = localDateTime.toInstant(ZoneOffset.UTC)
                            ?: throw SerializationException("ISODateSerializer is unable to format: $parameterString.")
                        Date(instant.toEpochMilli())
                    }
                    else -> {
                        try {
                            // Succeeds only when an offset is present. A value ending in
                            // T10:15:30+02:00 yields the instant 08:15:30 UTC.
                            val zonedDateTime = ZonedDateTime.parse(parameterString, format)
                            val instant = zonedDateTime.toInstant()
                                ?: throw SerializationException("ISODateSerializer is unable to format: $parameterString.")
                            Date(instant.toEpochMilli())
                        } catch (e: DateTimeParseException) {
                            try {
                                // With no offset, the local date-time is taken as UTC, so a value
                                // ending in T10:15:30 becomes 10:15:30 UTC.
                                val localDateTime = LocalDateTime.parse(parameterString, format)
                                val instant = localDateTime.toInstant(ZoneOffset.UTC)
                                    ?: throw SerializationException("ISODateSerializer is unable to format: $parameterString")
                                Date(instant.toEpochMilli())
                            } catch (e: DateTimeParseException) {
                                // A date alone, shaped yyyy-MM-dd, becomes midnight UTC of that
                                // day. If this parse fails too, its DateTimeParseException leaves
                                // deserialize.
                                val localDate = LocalDate.parse(parameterString, format)
                                val instant = localDate.atStartOfDay().toInstant(ZoneOffset.UTC)
                                    ?: throw SerializationException("ISODateSerializer is unable to format: $parameterString")
                                Date(instant.toEpochMilli())
                            }
                        }
                    }
                }
            }
            1 -> {
                // S3 fields are decoded as a full object by S3Fields' own serializer, not as a
                // string.
                return decoder.decodeSerializableValue(S3Fields.serializer())
            }
            2 -> {
                // TimeZone.getTimeZone does not fail on an unknown ID; it returns the GMT zone
                // instead.
                return TimeZone.getTimeZone(decoder.decodeString())
            }
            3 -> {
                // UUID.fromString throws IllegalArgumentException on a malformed value.
                return UUID.fromString(decoder.decodeString())
            }
            4 -> {
                // Reads the number from a string: "42" gives 42, while "4.2" or a value outside
                // Int range throws NumberFormatException.
                return decoder.decodeString().toInt()
            }
            else -> {
                throw IllegalArgumentException("Unable to unpack serializers")
            }
        }
    }

    /**
     * Each branch casts value to its kind's type, so a value of another type throws
     * ClassCastException.
     */
    override fun serialize(encoder: Encoder, value: Any) {
        when (kind) {
            0 -> {
                val dateFormat = DateTimeFormatter.ISO_LOCAL_DATE_TIME

                // Writes the UTC wall-clock time with no offset or Z, and the fraction appears
                // only when non-zero. Reading it back hits the local date-time fallback, which
                // again assumes UTC, so the instant is preserved.
                encoder.encodeString((value as Date).toInstant().atZone(ZoneOffset.UTC).format(dateFormat))
                return
            }
            1 -> {
                encoder.encodeSerializableValue(S3Fields.serializer(), value as S3Fields)
                return
            }
            2 -> {
                encoder.encodeString((value as TimeZone).id)
                return
            }
            3 -> {
                encoder.encodeString((value as UUID).toString())
                return
            }
            4 -> {
                // Any Number is accepted and truncated toward zero, so 4.9 is written as 4.
                encoder.encodeInt((value as Number).toInt())
                return
            }
            else -> {
                val x = (value as DataCreateSerializable.DataJsonElement).value

                // The jsonArray and jsonObject accessors throw IllegalArgumentException on a
                // mismatch. So this tries array, then object, and treats what remains, JsonNull
                // included, as a primitive.
                val unpackedValue =
                    try { x.jsonArray } catch (e: IllegalArgumentException) {
                        try { x.jsonObject } catch (e: IllegalArgumentException) {
                            x.jsonPrimitive
                        }
                    }

                // Each case encodes with the serializer looked up for that JSON class, so the tree
                // appears in the output as it is, not wrapped in another structure.
                when (unpackedValue) {
                    is JsonArray -> {
                        encoder.encodeSerializableValue(JsonArray::class.serializerOrThrow(), unpackedValue)
                    }
                    is JsonObject -> {
                        encoder.encodeSerializableValue(JsonObject::class.serializerOrThrow(), unpackedValue)
                    }
                    is JsonPrimitive -> {
                        encoder.encodeSerializableValue(JsonPrimitive::class.serializerOrThrow(), unpackedValue)
                    }
                }
            }
        }
    }
}

/** The unpacked kind as an object, for `@Serializable(with = ...)`: writes the wrapped JSON as it is. */
object DataJsonElementSerializer : KSerializer<DataCreateSerializable.DataJsonElement> {
    /**
     * Kind 5 matches no numbered case, so every member falls to the unpacked branch.
     */
    private val unpacked = MiscSerializers(5)
    override val descriptor: SerialDescriptor get() = unpacked.descriptor
    override fun serialize(encoder: Encoder, value: DataCreateSerializable.DataJsonElement) = unpacked.serialize(encoder, value)
    /**
     * The unpacked kind always throws IllegalArgumentException on decode, so this cast is never
     * reached.
     */
    override fun deserialize(decoder: Decoder): DataCreateSerializable.DataJsonElement =
        unpacked.deserialize(decoder) as DataCreateSerializable.DataJsonElement
}
