/*
 * Converts FAEvent to and from any kotlinx.serialization format through a fixed list of 27 wire
 * elements. The descriptor sets each element's name, index and optionality, and childSerializers
 * supplies one serializer per index in that same order. The Date, TimeZone, ticket-status and list
 * serializers come from FAEvent's own `$childSerializers` array. serialize hands the field writing
 * to FAEvent's `write$Self`. deserialize reads the elements either in fixed order or in the order
 * the decoder reports them, records each one it sees as a bit in seen1, and passes that mask with
 * all the values to FAEvent's constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serialization3

import com.nortavan.core.content.objects.FAEvent
import com.nortavan.core.content.objects.FATicketStatus
import java.util.Date
import java.util.TimeZone
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

// Serializer for FAEvent; the element names are the snake_case keys of the wire format.
@OptIn(InternalSerializationApi::class)
object FAEventSerializer : GeneratedSerializer<FAEvent> {
    /**
     * elementsCount must equal the 27 addElement calls below, the length of childSerializers and
     * the bit positions used in seen1. Passing this as generatedSerializer lets the descriptor
     * take its element descriptors from childSerializers.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.nortavan.core.content.objects.FAEvent", generatedSerializer = this, elementsCount = 27
    ).apply {
        // Each element's index is its position in this list, so reordering these calls would shift
        // every index used in childSerializers and deserialize.
        addElement("name", isOptional = false)
        addElement("slug", isOptional = false)
        addElement("year", isOptional = false)
        addElement("content_update", isOptional = false)
        addElement("timezone", isOptional = false)
        // From here on every element may be missing from the input; only the first five are marked
        // required.
        addElement("ticket_status", isOptional = true)
        addElement("ticket_key", isOptional = true)
        addElement("ticket_url", isOptional = true)
        addElement("ticket_sale_date", isOptional = true)
        addElement("travel_sale_date", isOptional = true)
        addElement("member_sale_date", isOptional = true)
        addElement("registration_date", isOptional = true)
        addElement("preregistration_url", isOptional = true)
        addElement("currency", isOptional = true)
        addElement("location", isOptional = true)
        addElement("merchandise_content", isOptional = true)
        addElement("merchandise", isOptional = true)
        addElement("timetable", isOptional = true)
        addElement("floorplan", isOptional = true)
        addElement("has_experiences", isOptional = true)
        addElement("hashtag", isOptional = true)
        addElement("frames", isOptional = true)
        addElement("api_version", isOptional = true)
        addElement("membership_event_id", isOptional = true)
        addElement("scream_enabled", isOptional = true)
        addElement("is_cashless_event", isOptional = true)
        addElement("cashless_url", isOptional = true)
    }

    /**
     * FAEvent has no type parameters, so there are no parameter serializers to report.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    /**
     * Entry i must serialize the value stored at element index i; the nullable wrappers let those
     * elements carry an explicit null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        // Only indices 3, 4, 5, 8–11 and 21 come from FAEvent's array. They are cast to
        // KSerializer<Any> because `.nullable` needs a non-null type argument. Entries 5 and 21
        // are used unwrapped.
        val s = FAEvent.`$childSerializers`
        return arrayOf(
            StringSerializer,
            StringSerializer,
            IntSerializer,
            (s[3] as KSerializer<Any>).nullable,
            (s[4] as KSerializer<Any>).nullable,
            s[5],
            StringSerializer.nullable,
            StringSerializer.nullable,
            (s[8] as KSerializer<Any>).nullable,
            (s[9] as KSerializer<Any>).nullable,
            (s[10] as KSerializer<Any>).nullable,
            (s[11] as KSerializer<Any>).nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            BooleanSerializer.nullable,
            BooleanSerializer.nullable,
            BooleanSerializer.nullable,
            BooleanSerializer.nullable,
            StringSerializer.nullable,
            s[21],
            StringSerializer,
            StringSerializer.nullable,
            BooleanSerializer.nullable,
            BooleanSerializer.nullable,
            StringSerializer.nullable
        )
    }

    /**
     * beginStructure and endStructure must bracket the write so the encoder opens and closes one
     * composite for the event.
     */
    override fun serialize(encoder: Encoder, value: FAEvent) {
        val output = encoder.beginStructure(descriptor)
        FAEvent.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }

    /**
     * Each of the two branches below fills every variable declared here before they are used in
     * the single constructor call at the end.
     */
    override fun deserialize(decoder: Decoder): FAEvent {
        val input = decoder.beginStructure(descriptor)
        val s = FAEvent.`$childSerializers`
        var name: String?; var slug: String?; var year: Int; var updated: Date?; var tz: TimeZone?; var ticket: FATicketStatus?
        var tk: String?; var turl: String?; var tsd: Date?; var tvd: Date?; var msd: Date?; var mrd: Date?
        var purl: String?; var currency: String?; var loc: String?; var mc: String?; var merch: Boolean?
        var tt: Boolean?; var fp: Boolean?; var exp: Boolean?; var ht: String?; var frames: List<*>?
        var avi: String?; var mei: String?; var scream: Boolean?; var cashless: Boolean?; var cncurl: String?
        var seen1: Int
        // When the decoder says elements arrive in index order, all 27 are read one after another
        // without asking for indices, and none can be skipped.
        if (input.decodeSequentially()) {
            name = input.decodeStringElement(descriptor, 0); slug = input.decodeStringElement(descriptor, 1); year = input.decodeIntElement(descriptor, 2)
            updated = input.decodeNullableSerializableElement(descriptor, 3, s[3], null) as Date?; tz = input.decodeNullableSerializableElement(descriptor, 4, s[4], null) as TimeZone?
            ticket = input.decodeSerializableElement(descriptor, 5, s[5], null) as FATicketStatus?; tk = input.decodeNullableSerializableElement(descriptor, 6, StringSerializer, null) as String?
            turl = input.decodeNullableSerializableElement(descriptor, 7, StringSerializer, null) as String?; tsd = input.decodeNullableSerializableElement(descriptor, 8, s[8], null) as Date?
            tvd = input.decodeNullableSerializableElement(descriptor, 9, s[9], null) as Date?; msd = input.decodeNullableSerializableElement(descriptor, 10, s[10], null) as Date?
            mrd = input.decodeNullableSerializableElement(descriptor, 11, s[11], null) as Date?; purl = input.decodeNullableSerializableElement(descriptor, 12, StringSerializer, null) as String?
            currency = input.decodeNullableSerializableElement(descriptor, 13, StringSerializer, null) as String?; loc = input.decodeNullableSerializableElement(descriptor, 14, StringSerializer, null) as String?
            mc = input.decodeNullableSerializableElement(descriptor, 15, StringSerializer, null) as String?; merch = input.decodeNullableSerializableElement(descriptor, 16, BooleanSerializer, null) as Boolean?
            tt = input.decodeNullableSerializableElement(descriptor, 17, BooleanSerializer, null) as Boolean?; fp = input.decodeNullableSerializableElement(descriptor, 18, BooleanSerializer, null) as Boolean?
            exp = input.decodeNullableSerializableElement(descriptor, 19, BooleanSerializer, null) as Boolean?; ht = input.decodeNullableSerializableElement(descriptor, 20, StringSerializer, null) as String?
            frames = input.decodeSerializableElement(descriptor, 21, s[21], null) as List<*>?; avi = input.decodeStringElement(descriptor, 22)
            // This mode treats every element as present, so seen1 becomes all 27 bits set: 2^27 −
            // 1 = 134217727.
            mei = input.decodeNullableSerializableElement(descriptor, 23, StringSerializer, null) as String?
            scream = input.decodeNullableSerializableElement(descriptor, 24, BooleanSerializer, null) as Boolean?
            cashless = input.decodeNullableSerializableElement(descriptor, 25, BooleanSerializer, null) as Boolean?
            cncurl = input.decodeNullableSerializableElement(descriptor, 26, StringSerializer, null) as String?
            seen1 = 134217727
        } else {
            // Fields never reported by the decoder keep these starting values: null, or 0 for
            // year.
            var v0: String? = null; var v1: String? = null; var v2 = 0; var v3: Date? = null; var v4: TimeZone? = null; var v5: FATicketStatus? = null
            var v6: String? = null; var v7: String? = null; var v8: Date? = null; var v9: Date? = null; var v10: Date? = null; var v11: Date? = null
            var v12: String? = null; var v13: String? = null; var v14: String? = null; var v15: String? = null; var v16: Boolean? = null; var v17: Boolean? = null
            var v18: Boolean? = null; var v19: Boolean? = null; var v20: String? = null; var v21: List<*>? = null; var v22: String? = null; var v23: String? = null
            // seen1 starts empty and gains bit i (1 shl i) for each element index i that is read.
            // For example, input holding only the first five keys ends with 1+2+4+8+16 = 31.
            var v24: Boolean? = null; var v25: Boolean? = null; var v26: String? = null; seen1 = 0
            // The loop runs until the decoder returns DECODE_DONE, so elements may come in any
            // order.
            var going = true
            while (going) {
                // Any index outside 0 to 26 that the decoder returns is rejected with
                // UnknownFieldException.
                when (val i = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> going = false
                    0 -> { v0 = input.decodeStringElement(descriptor, 0); seen1 = seen1 or 1 }
                    1 -> { v1 = input.decodeStringElement(descriptor, 1); seen1 = seen1 or 2 }
                    2 -> { v2 = input.decodeIntElement(descriptor, 2); seen1 = seen1 or 4 }
                    // The current value is passed as the previous value, so a repeated key
                    // overwrites the variable and sets the same bit again without changing the
                    // mask.
                    3 -> { v3 = input.decodeNullableSerializableElement(descriptor, 3, s[3], v3) as Date?; seen1 = seen1 or 8 }
                    4 -> { v4 = input.decodeNullableSerializableElement(descriptor, 4, s[4], v4) as TimeZone?; seen1 = seen1 or 16 }
                    // Unlike its neighbours, element 5 uses s[5] without a nullable wrapper, so
                    // whether null is accepted depends on that serializer alone.
                    5 -> { v5 = input.decodeSerializableElement(descriptor, 5, s[5], v5) as FATicketStatus?; seen1 = seen1 or 32 }
                    6 -> { v6 = input.decodeNullableSerializableElement(descriptor, 6, StringSerializer, v6) as String?; seen1 = seen1 or 64 }
                    7 -> { v7 = input.decodeNullableSerializableElement(descriptor, 7, StringSerializer, v7) as String?; seen1 = seen1 or 128 }
                    8 -> { v8 = input.decodeNullableSerializableElement(descriptor, 8, s[8], v8) as Date?; seen1 = seen1 or 256 }
                    9 -> { v9 = input.decodeNullableSerializableElement(descriptor, 9, s[9], v9) as Date?; seen1 = seen1 or 512 }
                    10 -> { v10 = input.decodeNullableSerializableElement(descriptor, 10, s[10], v10) as Date?; seen1 = seen1 or 1024 }
                    11 -> { v11 = input.decodeNullableSerializableElement(descriptor, 11, s[11], v11) as Date?; seen1 = seen1 or 2048 }
                    12 -> { v12 = input.decodeNullableSerializableElement(descriptor, 12, StringSerializer, v12) as String?; seen1 = seen1 or 4096 }
                    13 -> { v13 = input.decodeNullableSerializableElement(descriptor, 13, StringSerializer, v13) as String?; seen1 = seen1 or 8192 }
                    14 -> { v14 = input.decodeNullableSerializableElement(descriptor, 14, StringSerializer, v14) as String?; seen1 = seen1 or 16384 }
                    15 -> { v15 = input.decodeNullableSerializableElement(descriptor, 15, StringSerializer, v15) as String?; seen1 = seen1 or 32768 }
                    16 -> { v16 = input.decodeNullableSerializableElement(descriptor, 16, BooleanSerializer, v16) as Boolean?; seen1 = seen1 or 65536 }
                    17 -> { v17 = input.decodeNullableSerializableElement(descriptor, 17, BooleanSerializer, v17) as Boolean?; seen1 = seen1 or 131072 }
                    18 -> { v18 = input.decodeNullableSerializableElement(descriptor, 18, BooleanSerializer, v18) as Boolean?; seen1 = seen1 or 262144 }
                    19 -> { v19 = input.decodeNullableSerializableElement(descriptor, 19, BooleanSerializer, v19) as Boolean?; seen1 = seen1 or 524288 }
                    20 -> { v20 = input.decodeNullableSerializableElement(descriptor, 20, StringSerializer, v20) as String?; seen1 = seen1 or 1048576 }
                    // Like element 5, frames relies on s[21] directly for any null handling.
                    21 -> { v21 = input.decodeSerializableElement(descriptor, 21, s[21], v21) as List<*>?; seen1 = seen1 or 2097152 }
                    // api_version is read as a non-null string when it is present. When it is
                    // absent, v22 stays null and bit 22 stays clear.
                    22 -> { v22 = input.decodeStringElement(descriptor, 22); seen1 = seen1 or 4194304 }
                    23 -> { v23 = input.decodeNullableSerializableElement(descriptor, 23, StringSerializer, v23) as String?; seen1 = seen1 or 8388608 }
                    24 -> { v24 = input.decodeNullableSerializableElement(descriptor, 24, BooleanSerializer, v24) as Boolean?; seen1 = seen1 or 16777216 }
                    25 -> { v25 = input.decodeNullableSerializableElement(descriptor, 25, BooleanSerializer, v25) as Boolean?; seen1 = seen1 or 33554432 }
                    // Element 26 is the highest index, so its bit, 67108864 = 2^26, is the top bit
                    // of the mask.
                    26 -> { v26 = input.decodeNullableSerializableElement(descriptor, 26, StringSerializer, v26) as String?; seen1 = seen1 or 67108864 }
                    else -> throw UnknownFieldException(i)
                }
            }
            // The loop-local values are copied into the shared variables so both branches feed the
            // same constructor call.
            name = v0; slug = v1; year = v2; updated = v3; tz = v4; ticket = v5; tk = v6; turl = v7
            tsd = v8; tvd = v9; msd = v10; mrd = v11; purl = v12; currency = v13; loc = v14; mc = v15
            merch = v16; tt = v17; fp = v18; exp = v19; ht = v20; frames = v21; avi = v22; mei = v23
            scream = v24; cashless = v25; cncurl = v26
        }
        // endStructure is called only after every element has been consumed, which closes the
        // composite that beginStructure opened.
        input.endStructure(descriptor)
        // The mask comes first, followed by the 27 values in element-index order and a final null
        // argument, so absent elements can be told apart from ones decoded as null.
        return FAEvent(seen1, name, slug, year, updated, tz, ticket, tk, turl, tsd, tvd, msd, mrd, purl, currency, loc, mc, merch, tt, fp, exp, ht, frames, avi, mei, scream, cashless, cncurl, null)
    }
}
