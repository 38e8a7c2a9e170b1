/*
 * Serializes PersonalizedTicketsAmountDeserializable as a structure holding one required Int
 * element, "count". Decoding reads it with decodeIntElement, either directly at index 0 for
 * sequential formats or when decodeElementIndex yields 0. Each read is recorded in bit 0 of seen.
 * Encoding passes the open encoder to the class's writer method, and childSerializers() returns
 * Int.serializer() so the descriptor describes the element as an Int.
 */
@file:OptIn(InternalSerializationApi::class)

package membership.serializers

import com.nortavan.idt.membership.core.serializables.PersonalizedTicketsAmountDeserializable
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object PersonalizedTicketsAmountDeserializableSerializer : GeneratedSerializer<PersonalizedTicketsAmountDeserializable> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.nortavan.idt.membership.core.serializables.PersonalizedTicketsAmountDeserializable",
        generatedSerializer = this,
        elementsCount = 1,
    ).apply {
        addElement("count", false)
    }

    override fun serialize(encoder: Encoder, value: PersonalizedTicketsAmountDeserializable) {
        encoder.beginStructure(descriptor).apply {
            PersonalizedTicketsAmountDeserializable.`write$Self$FAMembershipCore_release`(value, this, descriptor)
            endStructure(this@PersonalizedTicketsAmountDeserializableSerializer.descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): PersonalizedTicketsAmountDeserializable {
        // One bit per element that was read
        var seen = 0
        // An Int cannot be null, so 0 is the placeholder when no count key arrives. seen then
        // stays 0, which is the only way to tell a missing count from an explicit 0.
        var count: Int = 0

        decoder.beginStructure(descriptor).apply {
            if (decodeSequentially()) {
                count = decodeIntElement(
                    descriptor = descriptor,
                    index = 0,
                )
                seen = 1
            } else {
                loop@ while (true) {
                    when (val i = decodeElementIndex(descriptor)) {
                        0 -> {
                            // A repeated count key overwrites the earlier number, since
                            // decodeIntElement takes no previous value.
                            count = decodeIntElement(
                                descriptor = descriptor,
                                index = i,
                            )
                            seen = 1
                        }

                        CompositeDecoder.DECODE_DONE -> break@loop
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
            endStructure(this@PersonalizedTicketsAmountDeserializableSerializer.descriptor)
        }

        // For example, {"count": 3} gives seen 1 and count 3, while {} gives seen 0 and count 0.
        return PersonalizedTicketsAmountDeserializable(
            seen,
            count,
            null,
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Int.serializer())
    }
}
