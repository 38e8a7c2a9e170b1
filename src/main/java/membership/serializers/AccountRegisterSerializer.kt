/*
 * Converts AccountRegisterSerializable to and from any kotlinx.serialization format as a structure
 * of four elements: email, password, givenName and destination. The descriptor fixes each
 * element's name and its index from 0 to 3. serialize opens one structure and passes the field
 * writing to the class's write$Self. deserialize reads the elements either in fixed order or by
 * index, then passes a bit mask of the elements it saw, together with their values, to the class's
 * mask constructor. childSerializers must list the element serializers in the same index order as
 * the descriptor.
 */
@file:OptIn(InternalSerializationApi::class)

package membership.serializers

import app.input.FestivalComposables
import com.nortavan.idt.membership.core.serializables.AccountRegisterSerializable
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object AccountRegisterSerializer : GeneratedSerializer<AccountRegisterSerializable> {
    /**
     * Element order here is the index contract: index n in deserialize, bit 1 shl n in the mask
     * and entry n of childSerializers all refer to the same field. All four elements are added
     * with isOptional set to false.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.nortavan.idt.membership.core.serializables.AccountRegisterSerializable", this, 4).apply {
            addElement("email", false)
            addElement("password", false)
            addElement("givenName", false)
            addElement("destination", false)
        }

    override fun serialize(encoder: Encoder, value: AccountRegisterSerializable) {
        val compositeOutput = encoder.beginStructure(descriptor)
        AccountRegisterSerializable.`write$Self`(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AccountRegisterSerializable {
        val dec = decoder.beginStructure(descriptor)
        // Each value starts as null and is filled only when its element is read. An element
        // missing from the input stays null, and its mask bit stays clear.
        var local0: String? = null
        var local1: String? = null
        var local2: String? = null
        var local3: String? = null
        var bitMask0 = 0

        // When the decoder reports sequential decoding, every element is read once in index order,
        // so all four bits are set at once: 0x1 or 0x2 or 0x4 or 0x8 = 0xf.
        if (dec.decodeSequentially()) {
            local0 = dec.decodeStringElement(descriptor, 0)
            local1 = dec.decodeStringElement(descriptor, 1)
            local2 = dec.decodeStringElement(descriptor, 2)
            // destination is the only nullable element. A null in the input yields null here, and
            // its bit is still set.
            local3 = dec.decodeNullableSerializableElement(descriptor, 3, String.serializer(), null) as? String
            bitMask0 = 0xf
        } else {
            var READING = true
            while (READING) {
                // On the index-driven path, elements may arrive in any order, and -1 ends the
                // structure. If only email and password arrive, the mask ends as 0x1 or 0x2 = 0x3.
                // A repeated element overwrites the earlier value.
                val index = dec.decodeElementIndex(descriptor)
                if (index == -1) {
                    break
                } else {
                    when (index) {
                        0 -> {
                            val string = dec.decodeStringElement(descriptor, 0)
                            local0 = string
                            bitMask0 = bitMask0 or 0x1
                        }

                        1 -> {
                            val string = dec.decodeStringElement(descriptor, 1)
                            local1 = string
                            bitMask0 = bitMask0 or 0x2
                        }

                        2 -> {
                            val string = dec.decodeStringElement(descriptor, 2)
                            local2 = string
                            bitMask0 = bitMask0 or 0x4
                        }

                        3 -> {
                            // The current local3 is passed as the previous value, so a repeated
                            // destination is decoded with the earlier value available to the
                            // String serializer.
                            val nullString = dec.decodeNullableSerializableElement(descriptor, 3, String.serializer(), local3) as? String
                            local3 = nullString
                            bitMask0 = bitMask0 or 0x8
                        }

                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // endStructure closes the structure that beginStructure opened. It runs after the last
        // element is read and before the object is built.
        dec.endStructure(descriptor)
        return AccountRegisterSerializable(
            bitMask0,
            local0,
            local1,
            local2,
            local3,
            null // serialization constructor marker
        )
    }

    /**
     * The order matches the descriptor. Only index 3 is wrapped with
     * FestivalComposables.ensureNullable, which mirrors the nullable decode of destination.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        FestivalComposables.ensureNullable(String.serializer())
    )
}
