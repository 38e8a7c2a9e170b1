/*
 * Converts a Coordinate to and from kotlinx.serialization formats as a structure of two doubles,
 * latitude then longitude. Encoding hands field writing to Coordinate's own write method. Decoding
 * reads the fields either in fixed order or by index, records which ones arrived in a bit mask,
 * and passes that mask to Coordinate's constructor. SitemapBoundarySerializer reuses this object
 * for both corners of a Boundary.
 */
package app.database.entities

import com.nortavan.core.database.entities.Annotation.Coordinate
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

@OptIn(InternalSerializationApi::class)
object AnnotationCoordinateSerializer : GeneratedSerializer<Coordinate> {
    /**
     * Both elements are marked non-optional. Indices 0 and 1 must match the branches in
     * deserialize and the order in childSerializers.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.nortavan.core.database.entities.Annotation.Coordinate", this, 2).apply {
            addElement("latitude", false)
            addElement("longitude", false)
        }

    override fun serialize(encoder: Encoder, value: Coordinate) {
        val output = encoder.beginStructure(descriptor)
        Coordinate.`write$Self$FADatabase_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Coordinate {
        val input = decoder.beginStructure(descriptor)
        var latitude = 0.0
        var longitude = 0.0
        // Bit mask of the elements that were read
        var seen = 0
        // Sequential decoding applies when the format supplies every element in descriptor order,
        // so no indices are read and both bits are set (1 or 2 = 3).
        if (input.decodeSequentially()) {
            latitude = input.decodeDoubleElement(descriptor, 0)
            longitude = input.decodeDoubleElement(descriptor, 1)
            seen = 3
        } else {
            var reading = true
            while (reading) {
                // Elements may come in any order, and a repeated index overwrites the earlier
                // value. Any index other than 0 or 1 throws UnknownFieldException. For input
                // holding only longitude, seen ends as 2 and latitude stays 0.0.
                when (val index = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        latitude = input.decodeDoubleElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        longitude = input.decodeDoubleElement(descriptor, 1)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        return Coordinate(seen, latitude, longitude, null)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Double.serializer(), Double.serializer())
}
