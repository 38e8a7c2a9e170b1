/*
 * Encodes and decodes PasswordUpdateSerializable as a structure of three required String elements:
 * "password", "passwordNew" and "passwordToken", at indices 0, 1 and 2. Each element owns one bit
 * of seen (1, 2 and 4), which is set as its key is read. The mask is passed to the constructor
 * with the three strings. Strings are read with decodeStringElement, so none may be null in the
 * input; the locals start as null to stand for keys not yet seen. Encoding hands field writing to
 * the class's writer method between beginStructure and endStructure.
 */
@file:OptIn(InternalSerializationApi::class)

package membership.serializers

import com.nortavan.idt.membership.core.serializables.PasswordUpdateSerializable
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

object PasswordUpdateSerializableSerializer : GeneratedSerializer<PasswordUpdateSerializable> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.nortavan.idt.membership.core.serializables.PasswordUpdateSerializable",
        generatedSerializer = this,
        elementsCount = 3,
    ).apply {
        // The order of these calls fixes the element indices used by the when branches and by
        // childSerializers().
        addElement("password", false)
        addElement("passwordNew", false)
        addElement("passwordToken", false)
    }

    override fun serialize(encoder: Encoder, value: PasswordUpdateSerializable) {
        encoder.beginStructure(descriptor).apply {
            PasswordUpdateSerializable.`write$Self$FAMembershipCore_release`(value, this, descriptor)
            endStructure(this@PasswordUpdateSerializableSerializer.descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): PasswordUpdateSerializable {
        // One bit per element that was read
        var seen = 0
        var password: String? = null
        var passwordNew: String? = null
        var passwordToken: String? = null

        decoder.beginStructure(descriptor).apply {
            if (decodeSequentially()) {
                password = decodeStringElement(
                    descriptor = descriptor,
                    index = 0,
                )
                passwordNew = decodeStringElement(
                    descriptor = descriptor,
                    index = 1,
                )
                passwordToken = decodeStringElement(
                    descriptor = descriptor,
                    index = 2,
                )
                // 7 is 1 or 2 or 4, because sequential input carries all three elements.
                seen = 7
            } else {
                loop@ while (true) {
                    when (val i = decodeElementIndex(descriptor)) {
                        0 -> {
                            password = decodeStringElement(
                                descriptor = descriptor,
                                index = i,
                            )
                            // Bits are ORed so that keys arriving in any order accumulate. For
                            // example, password then passwordToken gives 1 or 4 = 5, leaving
                            // passwordNew null and the 2 bit clear.
                            seen = seen or 1
                        }

                        1 -> {
                            passwordNew = decodeStringElement(
                                descriptor = descriptor,
                                index = i,
                            )
                            seen = seen or 2
                        }

                        2 -> {
                            passwordToken = decodeStringElement(
                                descriptor = descriptor,
                                index = i,
                            )
                            seen = seen or 4
                        }

                        CompositeDecoder.DECODE_DONE -> break@loop
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
            endStructure(this@PasswordUpdateSerializableSerializer.descriptor)
        }

        // The constructor receives seen first, then the strings in descriptor order, then null.
        return PasswordUpdateSerializable(
            seen,
            password,
            passwordNew,
            passwordToken,
            null,
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        // One String serializer instance serves all three indices, in descriptor order.
        return arrayOf(stringSerializer, stringSerializer, stringSerializer)
    }
}
