/*
 * Encodes and decodes Data as a structure of two elements: "id" as an Int and "slug" as a nullable
 * String. The descriptor built in init fixes indices 0 and 1, and serialize, childSerializers and
 * deserialize all rely on them, so the three must keep the same element order. Writing is handed
 * to Data's own write method between beginStructure and endStructure. Reading fills locals and a
 * bitmask of which elements were seen, then passes both to a Data constructor.
 */
package app.membership.serializers

import com.nortavan.idt.membership.core.objects.Data
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object DataSerializer : GeneratedSerializer<Data> {

    override val descriptor: SerialDescriptor

    init {
        // The element count 2 must equal the number of addElement calls below. Each false marks
        // that element as required in the descriptor.
        val generatedDescriptor =
            PluginGeneratedSerialDescriptor("com.nortavan.idt.membership.core.objects.Data", this, 2)
        generatedDescriptor.addElement("id", false)
        generatedDescriptor.addElement("slug", false)
        descriptor = generatedDescriptor
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()

    override fun serialize(encoder: Encoder, value: Data) {
        val structOut = encoder.beginStructure(descriptor)
        Data.`write$Self$FAMembershipCore_release`(value, structOut, descriptor)
        structOut.endStructure(descriptor)
    }

    /**
     * Entry order matches the descriptor indices: 0 is id and 1 is slug.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Int.Companion.serializer(),
            String.Companion.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): Data {
        val structIn = decoder.beginStructure(descriptor)
        val id: Int
        val slug: String?
        val bitMask0: Int
        // In sequential mode the format gives every element in index order, so both are read
        // directly and the mask is 3, meaning bits 1 and 2 are both set.
        if (structIn.decodeSequentially()) {
            id = structIn.decodeIntElement(descriptor, 0)
            slug = structIn.decodeNullableSerializableElement(descriptor, 1, String.Companion.serializer(), null)
            bitMask0 = 3
        } else {
            var keepGoing = true
            var finRes0 = 0
            var finRes1: String? = null
            var readMask = 0
            while (keepGoing) {
                // -1 ends the structure. A repeated index overwrites the earlier value and sets
                // the same bit again.
                when (val sourceIndex = structIn.decodeElementIndex(descriptor)) {
                    -1 -> keepGoing = false
                    0 -> {
                        finRes0 = structIn.decodeIntElement(descriptor, 0)
                        readMask = readMask or 1
                    }

                    1 -> {
                        // The current value is passed as the previous one, so a repeated slug key
                        // is decoded against what was already read.
                        finRes1 = structIn.decodeNullableSerializableElement(
                            descriptor,
                            1,
                            String.Companion.serializer(),
                            finRes1
                        )
                        readMask = readMask or 2
                    }

                    else -> throw UnknownFieldException(sourceIndex)
                }
            }
            id = finRes0
            slug = finRes1
            // Example: input holding only slug gives mask 2 with id left at 0. The mask, not the
            // 0, shows that id was absent.
            bitMask0 = readMask
        }
        structIn.endStructure(descriptor)
        return Data(bitMask0, id, slug, null)
    }
}
