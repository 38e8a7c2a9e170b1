/*
 * Converts AppContent.Ticket to and from kotlinx.serialization formats as eight elements. Element
 * 4, the category, goes through CategorySerializer, and element 5, the status, through entry 5 of
 * AppContent.Ticket.`$childSerializers`. Reading takes either the sequential path or the index
 * loop, records each element it reads as a bit, and builds the ticket with that mask first.
 * Writing is passed to the ticket's own write routine inside a beginStructure and endStructure
 * pair.
 */
package com.nortavan.core.content.internal

import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object TicketSerializer : GeneratedSerializer<AppContent.Ticket> {
    /**
     * Eight elements, all marked required. The names here are the keys a format reads and writes,
     * and the index order fixes bit positions and constructor argument order.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.nortavan.core.content.internal.AppContent.Ticket", this, 8).apply {
        addElement("id", isOptional = false)
        addElement("title", isOptional = false)
        addElement("description", isOptional = false)
        addElement("price", isOptional = false)
        addElement("category", isOptional = false)
        addElement("status", isOptional = false)
        addElement("sort", isOptional = false)
        addElement("from", isOptional = false)
    }

    override fun serialize(encoder: Encoder, value: AppContent.Ticket) {
        val compositeOutput = encoder.beginStructure(descriptor)
        AppContent.Ticket.`write$Self$FAContent_release`(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AppContent.Ticket {
        // Numbers default to 0 and 0.0, from defaults to false and the objects to null. These are
        // the values the constructor receives for elements that are not found.
        var id: Int = 0
        var title: String? = null
        var description: String? = null
        var price: Double = 0.0
        var category: AppContent.Ticket.Category? = null
        var status: AppContent.Ticket.Status? = null
        var sort: Int = 0
        var from: Boolean = false
        // Bit n is set once element n has been read
        var seenMask = 0
        val compositeInput = decoder.beginStructure(descriptor)
        // Only entry 5 of this array is used in this method, for status.
        val children = AppContent.Ticket.`$childSerializers`
        // On the sequential path every element is read in descriptor order, with description read
        // as nullable, and the mask is set to 255 (0xFF) for all eight elements.
        if (compositeInput.decodeSequentially()) {
            id = compositeInput.decodeIntElement(descriptor, 0)
            title = compositeInput.decodeStringElement(descriptor, 1)
            description = compositeInput.decodeNullableSerializableElement(descriptor, 2, String.serializer())
            price = compositeInput.decodeDoubleElement(descriptor, 3)
            category = compositeInput.decodeSerializableElement(descriptor, 4, CategorySerializer)
            status = compositeInput.decodeSerializableElement(descriptor, 5, children[5]) as AppContent.Ticket.Status?
            sort = compositeInput.decodeIntElement(descriptor, 6)
            from = compositeInput.decodeBooleanElement(descriptor, 7)
            seenMask = 255
        } else {
            var loop = true
            while (loop) {
                // The loop ends at -1. An index above 7 throws UnknownFieldException.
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
                        // Passing the current description, and further down category and status,
                        // as previous values means a repeated element is decoded with the earlier
                        // result available.
                        description = compositeInput.decodeNullableSerializableElement(descriptor, 2, String.serializer(), description)
                        seenMask = seenMask or 0x00000004
                    }
                    3 -> {
                        // Example: an input holding only id, title and price sets bits 0, 1 and 3,
                        // giving mask 0xB (11), while category and status stay null.
                        price = compositeInput.decodeDoubleElement(descriptor, 3)
                        seenMask = seenMask or 0x00000008
                    }
                    4 -> {
                        category = compositeInput.decodeSerializableElement(descriptor, 4, CategorySerializer, category)
                        seenMask = seenMask or 0x00000010
                    }
                    5 -> {
                        status = compositeInput.decodeSerializableElement(descriptor, 5, children[5], status) as AppContent.Ticket.Status?
                        seenMask = seenMask or 0x00000020
                    }
                    6 -> {
                        sort = compositeInput.decodeIntElement(descriptor, 6)
                        seenMask = seenMask or 0x00000040
                    }
                    7 -> {
                        from = compositeInput.decodeBooleanElement(descriptor, 7)
                        seenMask = seenMask or 0x00000080
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeInput.endStructure(descriptor)
        // After the mask, the arguments follow element order, then a trailing null. Swapping two
        // of them would bind values to the wrong fields.
        return AppContent.Ticket(
            seenMask,
            id,
            title,
            description,
            price,
            category,
            status,
            sort,
            from,
            null,
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val children = AppContent.Ticket.`$childSerializers`
        // Element serializers are listed in descriptor order. Only description is wrapped as
        // nullable, matching its nullable read. Category and status reuse the same serializers
        // used for reading.
        return arrayOf(
            Int.serializer(),
            String.serializer(),
            String.serializer().nullable,
            Double.serializer(),
            CategorySerializer,
            children[5],
            Int.serializer(),
            Boolean.serializer(),
        )
    }
}
