/*
 * Maps AccountUpdateSerializable to and from a structure of twelve elements: givenName,
 * familyName, gender, birthdate, timezone, the address parts and countryCode. The descriptor
 * assigns indices 0 to 11. deserialize reads each element into a typed local and sets bit 1 shl
 * index in a mask, then passes the mask and all twelve values to the class's mask constructor.
 * Gender, Date and TimeZone are not handled by built-in serializers here. They come from the
 * class's $childSerializers array, at positions 2, 3 and 4. That array is read both in deserialize
 * and in childSerializers, so both must use the same positions.
 */
@file:OptIn(InternalSerializationApi::class)

package membership.serializers

import app.input.FestivalComposables
import com.nortavan.idt.membership.core.User
import com.nortavan.idt.membership.core.serializables.AccountUpdateSerializable
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import java.util.Date
import java.util.TimeZone

object AccountUpdateSerializer : GeneratedSerializer<AccountUpdateSerializable> {
    /**
     * Index order is fixed by the addElement calls below. Index n matches local n, mask bit 1 shl
     * n and entry n of childSerializers. Every element is added with isOptional set to false.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.nortavan.idt.membership.core.serializables.AccountUpdateSerializable", this, 12).apply {
            // givenName is the only element decoded with decodeStringElement. Elements 1 to 11 are
            // decoded as nullable.
            addElement("givenName", false)
            addElement("familyName", false)
            addElement("gender", false)
            addElement("birthdate", false)
            addElement("timezone", false)
            addElement("street", false)
            addElement("houseNumber", false)
            addElement("houseNumberExtension", false)
            addElement("postalCode", false)
            addElement("city", false)
            addElement("region", false)
            addElement("countryCode", false)
        }

    override fun serialize(encoder: Encoder, value: AccountUpdateSerializable) {
        val compositeOutput = encoder.beginStructure(descriptor)
        AccountUpdateSerializable.`write$Self`(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AccountUpdateSerializable {
        val dec = decoder.beginStructure(descriptor)
        // These serializers are indexed by element number. Only entries 2, 3 and 4 are used, for
        // Gender, Date and TimeZone.
        val serializers = AccountUpdateSerializable.`$childSerializers`
        var local0: String? = null
        var local1: String? = null
        var local2: User.Profile.Gender? = null
        var local3: Date? = null
        var local4: TimeZone? = null
        var local5: String? = null
        var local6: String? = null
        var local7: String? = null
        var local8: String? = null
        var local9: String? = null
        var local10: String? = null
        var local11: String? = null
        // The twelve presence bits span 0x1 to 0x800.
        var bitMask0 = 0

        // Sequential decoding reads all twelve elements once in descriptor order and sets every
        // bit. 2^12 - 1 = 0xfff.
        if (dec.decodeSequentially()) {
            local0 = dec.decodeStringElement(descriptor, 0)
            local1 = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null) as? String
            // Gender, Date and TimeZone results are cast with as, unlike the as? used for the
            // strings.
            local2 = dec.decodeNullableSerializableElement(descriptor, 2, serializers[2], null) as User.Profile.Gender?
            local3 = dec.decodeNullableSerializableElement(descriptor, 3, serializers[3], null) as Date?
            local4 = dec.decodeNullableSerializableElement(descriptor, 4, serializers[4], null) as TimeZone?
            val nullString0 = dec.decodeNullableSerializableElement(descriptor, 5, String.serializer(), null) as? String
            local5 = nullString0
            val nullString1 = dec.decodeNullableSerializableElement(descriptor, 6, String.serializer(), null) as? String
            local6 = nullString1
            val nullString2 = dec.decodeNullableSerializableElement(descriptor, 7, String.serializer(), null) as? String
            local7 = nullString2
            val nullString3 = dec.decodeNullableSerializableElement(descriptor, 8, String.serializer(), null) as? String
            local8 = nullString3
            val nullString4 = dec.decodeNullableSerializableElement(descriptor, 9, String.serializer(), null) as? String
            local9 = nullString4
            val nullString5 = dec.decodeNullableSerializableElement(descriptor, 10, String.serializer(), null) as? String
            local10 = nullString5
            val nullString6 = dec.decodeNullableSerializableElement(descriptor, 11, String.serializer(), null) as? String
            local11 = nullString6
            bitMask0 = 0xfff
        } else {
            // Elements arrive in any order until -1. For example, givenName followed by city gives
            // mask 0x1 or 0x200 = 0x201, and every other local stays null.
            loop@ while (true) {
                val index = dec.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> break@loop
                    0 -> {
                        val string = dec.decodeStringElement(descriptor, 0)
                        local0 = string
                        bitMask0 = bitMask0 or 0x1
                    }

                    1 -> {
                        // For nullable elements, the value already held is passed as the previous
                        // value, so a repeated key is decoded with the earlier value available.
                        val nullString = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer(), local1) as? String
                        local1 = nullString
                        bitMask0 = bitMask0 or 0x2
                    }

                    2 -> {
                        // The decode uses entry 2 of $childSerializers, the same entry that
                        // childSerializers wraps at position 2.
                        val nullInt = dec.decodeNullableSerializableElement(descriptor, 2, serializers[2], local2) as User.Profile.Gender?
                        local2 = nullInt
                        bitMask0 = bitMask0 or 0x4
                    }

                    3 -> {
                        // birthdate is decoded by entry 3 of $childSerializers, not by a built-in
                        // serializer.
                        val nullObject = dec.decodeNullableSerializableElement(descriptor, 3, serializers[3], local3) as Date?
                        local3 = nullObject
                        bitMask0 = bitMask0 or 0x8
                    }

                    4 -> {
                        // timezone is decoded by entry 4 of $childSerializers.
                        val nullObject = dec.decodeNullableSerializableElement(descriptor, 4, serializers[4], local4) as TimeZone?
                        local4 = nullObject
                        bitMask0 = bitMask0 or 0x10
                    }

                    5 -> {
                        // Elements 5 to 10 hold the address parts: street, houseNumber,
                        // houseNumberExtension, postalCode, city and region. Each one is a
                        // nullable string with its own bit.
                        local5 = dec.decodeNullableSerializableElement(descriptor, 5, String.serializer(), local5) as? String
                        bitMask0 = bitMask0 or 0x20
                    }

                    6 -> {
                        local6 = dec.decodeNullableSerializableElement(descriptor, 6, String.serializer(), local6) as? String
                        bitMask0 = bitMask0 or 0x40
                    }

                    7 -> {
                        local7 = dec.decodeNullableSerializableElement(descriptor, 7, String.serializer(), local7) as? String
                        bitMask0 = bitMask0 or 0x80
                    }

                    8 -> {
                        local8 = dec.decodeNullableSerializableElement(descriptor, 8, String.serializer(), local8) as? String
                        bitMask0 = bitMask0 or 0x100
                    }

                    9 -> {
                        local9 = dec.decodeNullableSerializableElement(descriptor, 9, String.serializer(), local9) as? String
                        bitMask0 = bitMask0 or 0x200
                    }

                    10 -> {
                        local10 = dec.decodeNullableSerializableElement(descriptor, 10, String.serializer(), local10) as? String
                        bitMask0 = bitMask0 or 0x400
                    }

                    11 -> {
                        // countryCode is the last element. Its bit 0x800 is the highest in the
                        // mask.
                        local11 = dec.decodeNullableSerializableElement(descriptor, 11, String.serializer(), local11) as? String
                        bitMask0 = bitMask0 or 0x800
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure closes the structure after the loop or the sequential block, and before the
        // constructor call.
        dec.endStructure(descriptor)
        // Arguments follow element order, with the mask first and a null marker last.
        return AccountUpdateSerializable(
            bitMask0,
            local0,
            local1,
            local2,
            local3,
            local4,
            local5,
            local6,
            local7,
            local8,
            local9,
            local10,
            local11,
            null // serialization constructor marker
        )
    }

    /**
     * Entry 0 is a plain String serializer. Entries 1 to 11 are wrapped with
     * FestivalComposables.ensureNullable, matching the nullable decodes above. Entries 2 to 4
     * reuse the class's $childSerializers.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = AccountUpdateSerializable.`$childSerializers`
        return arrayOf(
            String.serializer(),
            FestivalComposables.ensureNullable(String.serializer()),
            FestivalComposables.ensureNullable(serializers[2]),
            FestivalComposables.ensureNullable(serializers[3]),
            FestivalComposables.ensureNullable(serializers[4]),
            FestivalComposables.ensureNullable(String.serializer()),
            FestivalComposables.ensureNullable(String.serializer()),
            FestivalComposables.ensureNullable(String.serializer()),
            FestivalComposables.ensureNullable(String.serializer()),
            FestivalComposables.ensureNullable(String.serializer()),
            FestivalComposables.ensureNullable(String.serializer()),
            FestivalComposables.ensureNullable(String.serializer())
        )
    }
}
