/*
 * Reads and writes ProfileDeserializable as a structure of four elements, "id", "profile", "terms"
 * and "brands", at indices 0 to 3. Each element is tracked by one bit of seen (1, 2, 4 and 8). The
 * id, terms and brands serializers come from ProfileDeserializable.`$childSerializers`, while
 * profile is handled by ProfileSerializer, named directly instead of taken from that table. terms
 * and brands are decoded through the nullable path and may be null; id and profile go through the
 * non-null path. Decoding collects the four values and the mask for the constructor, and encoding
 * delegates to the class's writer method.
 */
@file:OptIn(InternalSerializationApi::class)

package membership.serializers

import com.nortavan.idt.membership.core.ProfileSerializer
import com.nortavan.idt.membership.core.User
import com.nortavan.idt.membership.core.serializables.ProfileDeserializable
import java.util.UUID
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ProfileDeserializableSerializer : GeneratedSerializer<ProfileDeserializable> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.nortavan.idt.membership.core.serializables.ProfileDeserializable",
        generatedSerializer = this,
        elementsCount = 4,
    ).apply {
        addElement("id", false)
        addElement("profile", false)
        addElement("terms", false)
        addElement("brands", false)
    }

    override fun serialize(encoder: Encoder, value: ProfileDeserializable) {
        encoder.beginStructure(descriptor).apply {
            ProfileDeserializable.`write$Self$FAMembershipCore_release`(value, this, descriptor)
            endStructure(this@ProfileDeserializableSerializer.descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): ProfileDeserializable {
        // One bit per element that was read
        var seen = 0
        // Each local starts as null, and its bit in seen is what shows whether the input supplied
        // it.
        var id: UUID? = null
        var profile: User.Profile? = null
        var terms: Map<*, *>? = null
        var brands: Brands? = null

        decoder.beginStructure(descriptor).apply {
            val childSerializers = ProfileDeserializable.`$childSerializers`
            if (decodeSequentially()) {
                // childSerializers[0] is typed KSerializer<*>, so the decoded id is cast to UUID?.
                // ProfileSerializer is typed and needs no cast.
                id = decodeSerializableElement(
                    descriptor = descriptor,
                    index = 0,
                    deserializer = childSerializers[0],
                    previousValue = null,
                ) as UUID?
                profile = decodeSerializableElement(
                    descriptor = descriptor,
                    index = 1,
                    deserializer = ProfileSerializer,
                    previousValue = null,
                )
                // terms and brands go through decodeNullableSerializableElement, so an explicit
                // null is kept. After all four reads, the mask is set to 15, which is 1 or 2 or 4
                // or 8.
                terms = decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 2,
                    deserializer = childSerializers[2],
                    previousValue = null,
                ) as Map<*, *>?
                brands = decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 3,
                    deserializer = childSerializers[3],
                    previousValue = null,
                ) as Brands?
                seen = 15
            } else {
                loop@ while (true) {
                    when (val i = decodeElementIndex(descriptor)) {
                        0 -> {
                            id = decodeSerializableElement(
                                descriptor = descriptor,
                                index = i,
                                deserializer = childSerializers[0],
                                previousValue = id,
                            ) as UUID?
                            seen = seen or 1
                        }

                        1 -> {
                            // The decoded profile replaces any earlier one. If the key repeats,
                            // the earlier value is offered as previousValue.
                            val profileTemp = this.decodeSerializableElement(
                                descriptor = descriptor,
                                index = i,
                                deserializer = ProfileSerializer,
                                previousValue = profile,
                            )
                            profile = profileTemp
                            seen = seen or 2
                        }

                        2 -> {
                            terms = decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = i,
                                deserializer = childSerializers[2],
                                previousValue = terms,
                            ) as Map<*, *>?
                            seen = seen or 4
                        }

                        3 -> {
                            // Example: input with only id, profile and brands yields seen 1 or 2
                            // or 8 = 11, with terms null and the 4 bit clear.
                            brands = decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = i,
                                deserializer = childSerializers[3],
                                previousValue = brands,
                            ) as Brands?
                            seen = seen or 8
                        }

                        CompositeDecoder.DECODE_DONE -> break@loop
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
            endStructure(this@ProfileDeserializableSerializer.descriptor)
        }

        // The constructor receives the mask first, then the four values in descriptor order, then
        // null.
        return ProfileDeserializable(
            seen,
            id,
            profile,
            terms,
            brands,
            null,
        )
    }

    /**
     * The suppression covers the casts below. They treat the table entries as KSerializer<Any> so
     * that the nullable extension, which requires a non-null type argument, can be applied.
     */
    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = ProfileDeserializable.`$childSerializers`
        // id stays non-nullable, matching its non-null decode. The array order must match the four
        // addElement calls.
        val idSerializer = childSerializers[0]
        val termsSerializer = (childSerializers[2] as KSerializer<Any>).nullable
        val brandsSerializer = (childSerializers[3] as KSerializer<Any>).nullable
        return arrayOf(idSerializer, ProfileSerializer, termsSerializer, brandsSerializer)
    }
}
