/*
 * Hand-written kotlinx.serialization serializer for Ticket.Product, whose descriptor has exactly
 * two required string elements: "id" at index 0 and "title" at index 1. Deserialization records
 * each element it sees in a bitmask, then checks that mask before building the object. It throws
 * MissingFieldException naming any absent element. Serialization writes both elements in
 * descriptor index order.
 */
package com.nortavan.idt.membership.core.serializables

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object TicketProductSerializer : GeneratedSerializer<Ticket.Product> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.nortavan.idt.membership.core.serializables.Ticket.Product") {
            element<String>("id")
            element<String>("title")
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): Ticket.Product {
        var id: String? = null
        var title: String? = null
        // Bitmask of decoded elements: bit 0 (0x01) marks id and bit 1 (0x02) marks title.
        var fields = 0

        decoder.beginStructure(descriptor).apply {
            // In sequential mode the decoder supplies every element in index order, so both are
            // read directly and the mask is set to 0x03 without a lookup loop.
            if (decodeSequentially()) {
                id = decodeStringElement(descriptor, 0)
                title = decodeStringElement(descriptor, 1)
                fields = 0x03
            } else {
                var index: Int
                var cc = true
                while (cc) {
                    // Unknown indices throw. A repeated index overwrites the earlier value, and
                    // its bit stays set.
                    when (decodeElementIndex(descriptor).also { index = it }) {
                        CompositeDecoder.DECODE_DONE -> {
                            cc = false
                        }

                        0 -> {
                            id = decodeStringElement(descriptor, 0)
                            fields = fields or 0x01
                        }

                        1 -> {
                            title = decodeStringElement(descriptor, 1)
                            fields = fields or 0x02
                        }

                        else -> {
                            throw SerializationException("An unknown field for index $index")
                        }
                    }
                }
            }
        }.endStructure(descriptor)

        // Both fields are required
        if ((fields and 0x03) != 0x03) {
            // Each index whose bit is clear maps to its element name; for example, fields = 0x02
            // leaves bit 0 clear, giving ["id"].
            val missing = (0 until descriptor.elementsCount)
                .filter { (fields and (1 shl it)) == 0 }
                .map { descriptor.getElementName(it) }
            throw MissingFieldException(missing, descriptor.serialName)
        }

        // Reaching here means both bits are set, so both variables were assigned and the non-null
        // assertions hold.
        return Ticket.Product(id = id!!, title = title!!)
    }

    override fun serialize(encoder: Encoder, value: Ticket.Product) {
        encoder.beginStructure(descriptor).apply {
            // Indices 0 and 1 must match the descriptor's element order used by deserialize.
            encodeStringElement(descriptor, 0, value.id)
            encodeStringElement(descriptor, 1, value.title)
        }.endStructure(descriptor)
    }
}
