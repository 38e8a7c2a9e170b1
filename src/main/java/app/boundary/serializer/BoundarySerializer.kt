/*
 * Converts Boundary to and from a two-element structure, sw_coordinates and ne_coordinates, with
 * each element handled by CoordinateSerializer. The descriptor fixes the element names, their
 * order as indices 0 and 1, and marks both as required. deserialize fills both fields and records
 * each arrival as a bit before it builds the Boundary. serialize passes the opened structure to
 * Boundary's write$Self.
 */
package app.boundary.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import com.nortavan.core.content.internal.Boundary
import com.nortavan.core.content.internal.Coordinate

object BoundarySerializer: GeneratedSerializer<Boundary> {
    override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf()
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(CoordinateSerializer, CoordinateSerializer)
    /**
     * The indices 0 and 1 assigned here must match the ones used in deserialize. The false flag
     * marks each element as non-optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.nortavan.core.content.internal.Boundary", this, 2).apply {
        addElement("sw_coordinates", false)
        addElement("ne_coordinates", false)

    }

    override fun deserialize(decoder: Decoder): Boundary {
        var swCoordinates: Coordinate? = null
        var neCoordinates: Coordinate? = null
        var count: Int
        val structure = decoder.beginStructure(descriptor)
            // In sequential mode the format supplies elements in descriptor order, so no index
            // lookup happens. Setting count to 3 sets both bits, so the check after the loop
            // passes.
            if (structure.decodeSequentially()) {
                swCoordinates = structure.decodeSerializableElement(descriptor, 0, CoordinateSerializer, null)
                neCoordinates = structure.decodeSerializableElement(descriptor, 1, CoordinateSerializer, null)
                count = 3
            }
            else {
                var copy = true
                count = 0
                while (copy) {
                        // Index 0 sets bit value 1 and index 1 sets bit value 2. If a key repeats,
                        // it is decoded again with the earlier value passed in.
                        when (val index = structure.decodeElementIndex(descriptor)) {
                            -1 -> copy = false
                            0 -> {
                                swCoordinates = structure.decodeSerializableElement(descriptor, 0, CoordinateSerializer, swCoordinates)
                                count = count or (1).shl(0)
                            }
                            1 -> {
                                neCoordinates = structure.decodeSerializableElement(descriptor, 1, CoordinateSerializer, neCoordinates)
                                count = count or (1).shl(1)
                            }
                        
                        else -> throw UnknownFieldException(index)
                        }
                }
            }
        // The structure is closed before the required-field check, so a missing element fails only
        // after all input has been read.
        structure.endStructure(descriptor)
        // Both elements are required; count holds one bit per decoded element
        if (3 != (3 and count)) throwMissingFieldException(count, 3, descriptor)
        // The mask check has already thrown if either element was missing, so both non-null
        // assertions hold here.
        return Boundary(swCoordinates!!,neCoordinates!!)
    }

    override fun serialize(encoder: Encoder, value: Boundary) {
        val structure = encoder.beginStructure(descriptor)
        Boundary.`write$Self`(value, structure, descriptor)
        structure.endStructure(descriptor)
    }
}
