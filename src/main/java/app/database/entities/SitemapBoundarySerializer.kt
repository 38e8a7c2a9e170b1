/*
 * Converts a Boundary to and from kotlinx.serialization formats as two nested Coordinate
 * structures, southWest then northEast. AnnotationCoordinateSerializer handles each corner.
 * Encoding defers to Boundary's own write method. Decoding follows the same ordered-or-indexed
 * pattern as the coordinate serializer, records which corners arrived in a bit mask, and hands
 * that mask to Boundary's constructor.
 */
package app.database.entities

import com.nortavan.core.database.entities.Annotation.Coordinate
import com.nortavan.core.database.entities.Sitemap.Boundary
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object SitemapBoundarySerializer : GeneratedSerializer<Boundary> {
    /**
     * Indices 0 and 1 must match the when branches in deserialize and the order in
     * childSerializers.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.nortavan.core.database.entities.Sitemap.Boundary", this, 2).apply {
            addElement("southWest", false)
            addElement("northEast", false)
        }

    override fun serialize(encoder: Encoder, value: Boundary) {
        val output = encoder.beginStructure(descriptor)
        Boundary.`write$Self$FADatabase_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Boundary {
        val input = decoder.beginStructure(descriptor)
        // A corner stays null if its element never arrives. For example, input holding only
        // northEast yields seen = 2 and a null southWest.
        var southWest: Coordinate? = null
        var northEast: Coordinate? = null
        // Bit mask of the elements that were read
        var seen = 0
        if (input.decodeSequentially()) {
            southWest = input.decodeSerializableElement(descriptor, 0, AnnotationCoordinateSerializer, null)
            northEast = input.decodeSerializableElement(descriptor, 1, AnnotationCoordinateSerializer, null)
            seen = 3
        } else {
            var reading = true
            while (reading) {
                when (val index = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        // The current corner is passed as the previous value. A repeated southWest
                        // index decodes again and sets bit 1 again, which leaves seen unchanged.
                        southWest = input.decodeSerializableElement(descriptor, 0, AnnotationCoordinateSerializer, southWest)
                        seen = seen or 1
                    }
                    1 -> {
                        northEast = input.decodeSerializableElement(descriptor, 1, AnnotationCoordinateSerializer, northEast)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // seen is 3 only when both corners were read. Otherwise the constructor receives the mask
        // together with a null corner.
        return Boundary(seen, southWest, northEast, null)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(AnnotationCoordinateSerializer, AnnotationCoordinateSerializer)
}
