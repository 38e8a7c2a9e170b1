/*
 * Serializes CompanionHolder as a structure with no elements, under the serial name
 * ...ProfileDeserializable.BrandsSerializer.Empty. Writing only opens and closes the structure.
 * Reading accepts an empty structure and returns a new CompanionHolder.
 */
@file:OptIn(InternalSerializationApi::class)

package membership.serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object BrandsEmptySerializer : GeneratedSerializer<CompanionHolder> {
    /**
     * The element count is 0, so the descriptor has no names or indices, and childSerializers
     * returns an empty array.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.nortavan.idt.membership.core.serializables.ProfileDeserializable.BrandsSerializer.Empty", this, 0)

    override fun serialize(encoder: Encoder, value: CompanionHolder) {
        // No fields are written. The output is just an empty structure.
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): CompanionHolder {
        val dec = decoder.beginStructure(descriptor)

        // In sequential mode there is nothing to read, so the structure is closed right away.
        if (dec.decodeSequentially()) { // sequential decoding protocol
        } else {
            while (true) {
                val index = dec.decodeElementIndex(descriptor)
                if (index == -1) break
                // Any index other than -1 names an element this descriptor does not have, so the
                // first such index throws.
                throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        return CompanionHolder()
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf()
}
