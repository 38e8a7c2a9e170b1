/*
 * Maps PasswordUpdateRequestSerializable to a one-element structure keyed "destination", whose
 * value is a String that may be null. Serialization opens a structure on the shared descriptor,
 * delegates field output to the class's writer method, and closes it. Deserialization supports
 * sequential formats, which read index 0 directly, and keyed formats, which loop over
 * decodeElementIndex until DECODE_DONE. In both cases, bit 0 of seen marks that destination was
 * present.
 */
@file:OptIn(InternalSerializationApi::class)

package membership.serializers

import com.nortavan.idt.membership.core.serializables.PasswordUpdateRequestSerializable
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

object PasswordUpdateRequestSerializableSerializer : GeneratedSerializer<PasswordUpdateRequestSerializable> {
    /**
     * The descriptor is created once per object and reused by serialize, deserialize and both
     * endStructure calls. Its serial name is the fully qualified class name.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.nortavan.idt.membership.core.serializables.PasswordUpdateRequestSerializable",
        generatedSerializer = this,
        elementsCount = 1,
    ).apply {
        addElement("destination", false)
    }

    override fun serialize(encoder: Encoder, value: PasswordUpdateRequestSerializable) {
        encoder.beginStructure(descriptor).apply {
            PasswordUpdateRequestSerializable.`write$Self$FAMembershipCore_release`(value, this, descriptor)
            endStructure(this@PasswordUpdateRequestSerializableSerializer.descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): PasswordUpdateRequestSerializable {
        // One bit per element that was read
        var seen = 0
        var destination: String? = null

        decoder.beginStructure(descriptor).apply {
            if (decodeSequentially()) {
                destination = decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 0,
                    deserializer = String.serializer(),
                    previousValue = null,
                )
                // Sequential decoding reads every declared element, so the single bit is set
                // unconditionally.
                seen = 1
            } else {
                loop@ while (true) {
                    when (val i = decodeElementIndex(descriptor)) {
                        0 -> {
                            // Decoding {"destination": null} gives a null destination with seen 1,
                            // while {} gives a null destination with seen 0. Only the mask tells
                            // the two cases apart.
                            destination = decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = i,
                                deserializer = String.serializer(),
                                previousValue = destination,
                            )
                            seen = 1
                        }

                        CompositeDecoder.DECODE_DONE -> break@loop
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
            endStructure(this@PasswordUpdateRequestSerializableSerializer.descriptor)
        }

        return PasswordUpdateRequestSerializable(
            seen,
            destination,
            null,
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // A nullable String, matching the nullable decode used for index 0.
        return arrayOf(String.serializer().nullable)
    }
}
