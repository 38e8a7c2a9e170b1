/*
 * Handles PersonalizedTicketsDeserializable as a structure with one required element, "tickets",
 * which is decoded as a list. The list serializer is not built here; it is read from
 * PersonalizedTicketsDeserializable.`$childSerializers` at index 0. childSerializers() returns
 * that same entry, so the descriptor and the decoder agree on the element type. Encoding delegates
 * to the class's writer method. Decoding gathers tickets and a one-bit mask and passes both to the
 * constructor with a trailing null.
 */
@file:OptIn(InternalSerializationApi::class)

package membership.serializers

import com.nortavan.idt.membership.core.serializables.PersonalizedTicketsDeserializable
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object PersonalizedTicketsDeserializableSerializer : GeneratedSerializer<PersonalizedTicketsDeserializable> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.nortavan.idt.membership.core.serializables.PersonalizedTicketsDeserializable",
        generatedSerializer = this,
        elementsCount = 1,
    ).apply {
        addElement("tickets", false)
    }

    override fun serialize(encoder: Encoder, value: PersonalizedTicketsDeserializable) {
        encoder.beginStructure(descriptor).apply {
            PersonalizedTicketsDeserializable.`write$Self$FAMembershipCore_release`(value, this, descriptor)
            endStructure(this@PersonalizedTicketsDeserializableSerializer.descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): PersonalizedTicketsDeserializable {
        // One bit per element that was read
        var seen = 0
        var tickets: List<*>? = null

        decoder.beginStructure(descriptor).apply {
            // Fetched once before branching, so both decoding paths use the same serializer.
            val childSerializers = PersonalizedTicketsDeserializable.`$childSerializers`
            if (decodeSequentially()) {
                // The table holds KSerializer<*>, so the result comes back as Any? and is cast to
                // List<*>?. A deserializer returning any other type would fail that cast with
                // ClassCastException.
                tickets = decodeSerializableElement(
                    descriptor = descriptor,
                    index = 0,
                    deserializer = childSerializers[0],
                    previousValue = null,
                ) as List<*>?
                seen = 1
            } else {
                loop@ while (true) {
                    // Keys are consumed until DECODE_DONE, and an index outside the descriptor
                    // raises UnknownFieldException.
                    when (val i = decodeElementIndex(descriptor)) {
                        0 -> {
                            tickets = decodeSerializableElement(
                                descriptor = descriptor,
                                index = i,
                                deserializer = childSerializers[0],
                                previousValue = tickets,
                            ) as List<*>?
                            seen = 1
                        }

                        CompositeDecoder.DECODE_DONE -> break@loop
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
            endStructure(this@PersonalizedTicketsDeserializableSerializer.descriptor)
        }

        // Without a tickets key, seen is 0 and tickets is null.
        return PersonalizedTicketsDeserializable(
            seen,
            tickets,
            null,
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(PersonalizedTicketsDeserializable.`$childSerializers`[0])
    }
}
