/*
 * Converts Date, TimeZone and Uri values to and from strings in one KSerializer, where kind
 * selects the type: 0 for Date, 1 for TimeZone and any other value for Uri. serialize casts its
 * value to the kind's type, and deserialize builds that type, so pairing an instance with a
 * different value type throws ClassCastException. Dates are the only kind with more than one input
 * format.
 */
package app.serialization.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import android.net.Uri
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.DateTimeParseException
import java.util.Date
import java.util.TimeZone

class BasicTypeSerializer(
    val kind: Int
) : KSerializer<Any> {

    /**
     * Holds one shared instance per kind; any kind above 2 behaves like URI.
     */
    companion object {
        val DATE = BasicTypeSerializer(0)
        val TIME_ZONE = BasicTypeSerializer(1)
        val URI = BasicTypeSerializer(2)
    }

    /**
     * All three kinds are described as STRING. Adding a kind means adding a
     * branch here and in serialize and deserialize as well.
     */
    override val descriptor: SerialDescriptor get() = when (this.kind) {
        // The descriptor is built afresh on every read of the property, and each kind has its own
        // serial name.
        0 -> PrimitiveSerialDescriptor(
            "com.nortavan.core.foundation.json.serializers.DateSerializer",
            PrimitiveKind.STRING
        )

        1 -> PrimitiveSerialDescriptor(
            "com.nortavan.core.foundation.serialization.serializers.TimeZoneSerializer",
            PrimitiveKind.STRING
        )
        else -> PrimitiveSerialDescriptor(
            "com.nortavan.core.foundation.serialization.serializers.UriSerializer",
            PrimitiveKind.STRING
        )
    }

    override fun serialize(encoder: Encoder, value: Any) {
        when (this.kind) {
            0 -> {
                // The instant is written in UTC with no offset, and deserialize reads offset-free text as
                // UTC, so the instant survives a round trip. The seconds fraction appears only
                // when it is nonzero.
                val formatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
                // Example: a Date 1500 ms past the epoch is written with a time part ending in
                // :01.5, while a whole-second Date shows no fraction.
                val date = (value as Date)
                    .toInstant()
                    .atZone(ZoneOffset.UTC)
                    .format(formatter)
                encoder.encodeString(date)
            }
            1 -> {
                val id = (value as TimeZone).id
                encoder.encodeString(id)
            }
            else -> {
                val uri = (value as Uri).toString()
                encoder.encodeString(uri)
            }
        } // End When
    }

    override fun deserialize(decoder: Decoder): Any = when (this.kind) {
        0 -> {
            // Dates come either as epoch millis or as ISO-like text
            try {
                // A numeric value is read as epoch milliseconds, so 1500 gives 1.5 seconds past
                // the epoch. Any exception from decodeLong sends control to the string path.
                Date(decoder.decodeLong())
            } catch (e: Exception) {
                val dateStr: String = decoder.decodeString()
                // The formatter accepts a date, then an optional T or space, an optional time, an
                // optional fraction, an optional offset and an optional zone id. One formatter
                // serves all three parses below.
                val formatter = DateTimeFormatterBuilder()
                    .parseCaseInsensitive()
                    .append(DateTimeFormatter.ISO_LOCAL_DATE)
                    .optionalStart().appendLiteral("T").optionalEnd()
                    .optionalStart().appendLiteral(" ").optionalEnd()
                    .optionalStart().append(DateTimeFormatter.ISO_LOCAL_TIME).optionalEnd()
                    .parseLenient()
                    .optionalStart()
                    .appendLiteral(".")
                    .appendPattern("SSS")
                    .optionalEnd()
                    .optionalStart().appendOffsetId().optionalEnd()
                    .optionalStart()
                    .appendZoneId().optionalStart().optionalEnd()
                    .optionalStart().appendLiteral('[').parseCaseSensitive()
                    .appendZoneRegionId()
                    .appendLiteral(']').optionalEnd()

                try {
                    // The parses run in order. Text with an offset or zone becomes that exact
                    // instant. On a parse failure, a date and time with no zone is read as UTC. If
                    // that also fails, a date alone becomes midnight UTC.
                    val zdt = ZonedDateTime.parse(dateStr, formatter.toFormatter())
                    Date(
                        (zdt.toInstant()
                            ?: throw SerializationException("${BasicTypeSerializer::class.simpleName} is unable to format: $dateStr."))
                            .toEpochMilli()
                    )
                } catch (e: DateTimeParseException) {
                    try {
                        Date(
                            (LocalDateTime.parse(dateStr, formatter.toFormatter())
                                .toInstant(ZoneOffset.UTC)
                                ?: throw SerializationException("${BasicTypeSerializer::class.simpleName} is unable to format: $dateStr"))
                                .toEpochMilli()
                        )
                    } catch (e1: DateTimeParseException) {
                        // If this last parse also fails, its DateTimeParseException is not caught
                        // and leaves deserialize.
                        val date = LocalDate.parse(dateStr, formatter.toFormatter())
                        Date(
                            (date.atStartOfDay().toInstant(ZoneOffset.UTC)
                                ?: throw SerializationException("${BasicTypeSerializer::class.simpleName} is unable to format: $dateStr"))
                                .toEpochMilli()
                        )
                    }
                }
            }
        }
        // An id that TimeZone does not recognise yields GMT, not an error, so a zone with such an
        // id does not come back unchanged.
        1 -> TimeZone.getTimeZone(decoder.decodeString())
        else -> Uri.parse(decoder.decodeString())
    } // End When
}
