/*
 * Makes an empty list come out as JSON null, while non-empty lists and every read go straight to
 * the wrapped list serializer.
 */
package app.api

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes an empty list as null and any other list with the child serializer.
 */
@OptIn(ExperimentalSerializationApi::class)
class UnpackedSerializer<T>(
        private val childSerializer: KSerializer<List<T>>
) : KSerializer<List<T>> {

    override val descriptor: SerialDescriptor
            get() = PrimitiveSerialDescriptor("com.nortavan.idt.membership.core.UnpackedSerializer", PrimitiveKind.STRING)

    /**
     * Example: emptyList() writes null, while listOf(1, 2) is written by the child, giving [1,2]
     * for a plain list serializer; reading adds no null-to-empty step.
     */
    override fun serialize(encoder: Encoder, value: List<T>) {
        if (!value.isEmpty()) {
            encoder.encodeSerializableValue(childSerializer, value)
        } else {
            encoder.encodeNull()
        }
    }

    override fun deserialize(decoder: Decoder): List<T> {
        return decoder.decodeSerializableValue(childSerializer)
    }
}
