/*
 * Converts PersonalizedTicketsSerializable to and from a structure of three elements: a required
 * String "eventId", an optional nullable String "productId" and an optional nullable Boolean
 * "count". Each element has a bit in seen (1, 2 and 4) that is set when its key is decoded, and
 * the mask goes to the constructor with the three values. eventId is read with decodeStringElement
 * and must be non-null when present, while the other two go through
 * decodeNullableSerializableElement and accept null. childSerializers() lists the element types in
 * the same index order, with the two optional ones wrapped in nullable.
 */
@file:OptIn(InternalSerializationApi::class)

package membership.serializers

import com.nortavan.idt.membership.core.serializables.PersonalizedTicketsSerializable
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

object PersonalizedTicketsSerializableSerializer : GeneratedSerializer<PersonalizedTicketsSerializable> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.nortavan.idt.membership.core.serializables.PersonalizedTicketsSerializable",
        generatedSerializer = this,
        elementsCount = 3,
    ).apply {
        addElement("eventId", false)
        // Passing true marks productId and count as optional elements in the descriptor, unlike
        // eventId.
        addElement("productId", true)
        addElement("count", true)
    }

    override fun serialize(encoder: Encoder, value: PersonalizedTicketsSerializable) {
        encoder.beginStructure(descriptor).apply {
            PersonalizedTicketsSerializable.`write$Self$FAMembershipCore_release`(value, this, descriptor)
            endStructure(this@PersonalizedTicketsSerializableSerializer.descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): PersonalizedTicketsSerializable {
        // One bit per element that was read
        var seen = 0
        var eventId: String? = null
        var productId: String? = null
        // All three locals start as null, so a key that never arrives leaves its variable null and
        // its bit clear.
        var count: Boolean? = null

        decoder.beginStructure(descriptor).apply {
            if (decodeSequentially()) {
                eventId = decodeStringElement(
                    descriptor = descriptor,
                    index = 0,
                )
                productId = decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 1,
                    deserializer = String.serializer(),
                    previousValue = null,
                )
                count = decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 2,
                    deserializer = Boolean.serializer(),
                    previousValue = null,
                )
                // Sequential input supplies every element, so all three bits (1 or 2 or 4) are set
                // at once.
                seen = 7
            } else {
                loop@ while (true) {
                    when (val i = decodeElementIndex(descriptor)) {
                        0 -> {
                            eventId = decodeStringElement(
                                descriptor = descriptor,
                                index = i,
                            )
                            seen = seen or 1
                        }

                        1 -> {
                            // If the key repeats, previousValue hands in the productId read
                            // earlier, and the new result replaces it.
                            productId = decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = i,
                                deserializer = String.serializer(),
                                previousValue = productId,
                            )
                            // Example: input with only eventId and count yields seen 1 or 4 = 5, a
                            // null productId and the 2 bit clear.
                            seen = seen or 2
                        }

                        2 -> {
                            count = decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = i,
                                deserializer = Boolean.serializer(),
                                previousValue = count,
                            )
                            seen = seen or 4
                        }

                        CompositeDecoder.DECODE_DONE -> break@loop
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
            endStructure(this@PersonalizedTicketsSerializableSerializer.descriptor)
        }

        return PersonalizedTicketsSerializable(
            seen,
            eventId,
            productId,
            count,
            null,
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        // stringSerializer serves index 0 as it is and index 1 wrapped in nullable, matching the
        // non-null and nullable decode calls above.
        return arrayOf(stringSerializer, stringSerializer.nullable, Boolean.serializer().nullable)
    }
}
