/*
 * Converts AppContent.Ticket.Category to and from kotlinx.serialization formats as three required
 * elements: an integer id, a string title and an integer sort. TicketSerializer reads and writes a
 * ticket's element 4 through this object. Decoding fills locals and a three-bit mask, then calls
 * the constructor with the mask first, then the three values and a trailing null.
 */
package com.nortavan.core.content.internal

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object CategorySerializer : GeneratedSerializer<AppContent.Ticket.Category> {
    /**
     * Three elements with indices 0 to 2. The order of the addElement calls fixes which bit and
     * which constructor argument each element uses.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.nortavan.core.content.internal.AppContent.Ticket.Category", this, 3).apply {
        addElement("id", isOptional = false)
        addElement("title", isOptional = false)
        addElement("sort", isOptional = false)
    }

    override fun serialize(encoder: Encoder, value: AppContent.Ticket.Category) {
        val compositeOutput = encoder.beginStructure(descriptor)
        // Writing is delegated to the category's own write routine, wrapped in beginStructure and
        // endStructure with this descriptor.
        AppContent.Ticket.Category.`write$Self$FAContent_release`(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AppContent.Ticket.Category {
        var id: Int = 0
        var title: String? = null
        var sort: Int = 0
        // Bit n is set once element n has been read
        var seenMask = 0
        val compositeInput = decoder.beginStructure(descriptor)
        // When the format supplies elements in order, all three are read directly and the mask
        // becomes 7, bits 0 to 2.
        if (compositeInput.decodeSequentially()) {
            id = compositeInput.decodeIntElement(descriptor, 0)
            title = compositeInput.decodeStringElement(descriptor, 1)
            sort = compositeInput.decodeIntElement(descriptor, 2)
            seenMask = 7
        } else {
            var loop = true
            while (loop) {
                // Otherwise indices arrive one at a time until -1, and anything other than 0 to 2
                // throws UnknownFieldException. Example: an input with only id and sort leaves the
                // mask at 0x5 (5) and title null.
                val index = compositeInput.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> loop = false
                    0 -> {
                        id = compositeInput.decodeIntElement(descriptor, 0)
                        seenMask = seenMask or 0x00000001
                    }
                    1 -> {
                        title = compositeInput.decodeStringElement(descriptor, 1)
                        seenMask = seenMask or 0x00000002
                    }
                    2 -> {
                        sort = compositeInput.decodeIntElement(descriptor, 2)
                        seenMask = seenMask or 0x00000004
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeInput.endStructure(descriptor)
        return AppContent.Ticket.Category(
            seenMask,
            id,
            title,
            sort,
            null,
        )
    }

    /**
     * No entry is nullable, in line with the plain int and string reads above. All three
     * serializers are built-in, so no shared array is needed.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        String.serializer(),
        Int.serializer(),
    )
}
