/*
 * Serializes NullSerializable as a structure with one element, "data", which holds a String that
 * may be null. Unlike the list-valued serializers, it needs no per-class serializer table:
 * decoding uses String.serializer() through decodeNullableSerializableElement. childSerializers()
 * reports String.serializer().nullable, so the descriptor's element type admits null. Decoding
 * records in seen whether the key was read, then builds the value from seen, data and a trailing
 * null. Encoding defers the field writing to the class's own writer method.
 */
@file:OptIn(InternalSerializationApi::class)

package membership.serializers

import com.nortavan.idt.membership.core.serializables.NullSerializable
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object NullSerializableSerializer : GeneratedSerializer<NullSerializable> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.nortavan.idt.membership.core.serializables.NullSerializable",
        generatedSerializer = this,
        elementsCount = 1,
    ).apply {
        addElement("data", false)
    }

    override fun serialize(encoder: Encoder, value: NullSerializable) {
        encoder.beginStructure(descriptor).apply {
            NullSerializable.`write$Self$FAMembershipCore_release`(value, this, descriptor)
            endStructure(this@NullSerializableSerializer.descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): NullSerializable {
        // One bit per element that was read
        var seen = 0
        var data: String? = null

        decoder.beginStructure(descriptor).apply {
            if (decodeSequentially()) {
                // An explicit null in the input is accepted here: data stays null but bit 0 is
                // still set. A missing key also leaves data null, but seen stays 0.
                data = decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 0,
                    deserializer = String.serializer(),
                    previousValue = null,
                )
                seen = 1
            } else {
                loop@ while (true) {
                    when (val i = decodeElementIndex(descriptor)) {
                        0 -> {
                            // If the key repeats, previousValue carries the earlier "data" value,
                            // and the latest decode is the one kept.
                            data = decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = i,
                                deserializer = String.serializer(),
                                previousValue = data,
                            )
                            seen = 1
                        }

                        CompositeDecoder.DECODE_DONE -> break@loop
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
            endStructure(this@NullSerializableSerializer.descriptor)
        }

        return NullSerializable(
            seen,
            data,
            null,
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // This must stay nullable to match the nullable decode above. Index 0 here corresponds to
        // the "data" element.
        return arrayOf(String.serializer().nullable)
    }
}
