/*
 * Reads and writes the playability status object: a required status string at index 0 and a
 * required playableInEmbed boolean at index 1. Encoding delegates to write$Self inside a begin/end
 * structure pair. Decoding records each key it reads as a bit in a mask, then passes the mask, the
 * status and the flag to the Playability constructor.
 */
package com.nortavan.core.youtube.internal

import com.nortavan.core.youtube.internal.DataDecodable.Playability
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object PlayabilitySerializer : GeneratedSerializer<Playability> {

    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor(
        serialName = "com.nortavan.core.youtube.internal.DataDecodable.Playability",
        generatedSerializer = PlayabilitySerializer,
        elementsCount = 2
    ) {
        init {
            addElement("status", isOptional = false)
            addElement("playableInEmbed", isOptional = false)
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            Boolean.serializer(),
        )
    }

    override fun serialize(encoder: Encoder, value: Playability) {
        val descriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        Playability.`write$Self`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Playability {
        // Bit mask of the fields that were read
        var field: Int
        val descriptor = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var status: String? = null
        // The flag starts false, so a missing playableInEmbed reaches the constructor as false
        // with bit 2 clear.
        var playableInEmbed = false
        var d02 = 0
        // num is both index 1 and the bit value for index 0. So status sets bit 1, and
        // playableInEmbed, at index num, sets bit 2.
        val num = 1
        val descriptor2 = descriptor
        if (composite.decodeSequentially()) {
            status = composite.decodeStringElement(descriptor2, 0)
            playableInEmbed = composite.decodeBooleanElement(descriptor2, 1)
            // Sequential mode reads both elements in order; 3 means bits 1 and 2 are both set.
            field = 3
        } else {
            var z = true
            field = 0
            while (z) {
                d02 = composite.decodeElementIndex(descriptor2)
                // -1 (DECODE_DONE) ends the loop; with only status present, the mask stays 1.
                if (d02 == -1) {
                    z = false
                } else if (d02 == 0) {
                    status = composite.decodeStringElement(descriptor2, 0)
                    field = field or num
                } else if (d02 != num) {
                    // Any index other than 0 or 1 aborts decoding.
                    throw UnknownFieldException(d02)
                } else {
                    playableInEmbed = composite.decodeBooleanElement(descriptor2, num)
                    field = field or 2
                }
            }
        }
        composite.endStructure(descriptor)
        // Both branches leave field in the same form, so sequential and keyed decoding hand the
        // constructor the same kind of mask.
        return Playability(field, status, playableInEmbed, null)
    }
}
