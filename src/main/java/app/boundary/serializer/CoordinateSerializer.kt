/*
 * Encodes and decodes Coordinate as a two-field structure of doubles, with lat at index 0 and lng
 * at index 1. Encoding delegates the field writes to Coordinate.`write$Self` between
 * beginStructure and endStructure. Decoding reads both fields in order or loops over indices, and
 * records which fields it saw in a bitmask that goes to the Coordinate constructor.
 */
package app.boundary.serializer

import com.nortavan.core.content.internal.Coordinate
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.KSerializer

object CoordinateSerializer : GeneratedSerializer<Coordinate> {
	override val descriptor: SerialDescriptor =
		PluginGeneratedSerialDescriptor("com.nortavan.core.content.internal.Coordinate", this, 2).apply {
			addElement("lat", isOptional = false)
			addElement("lng", isOptional = false)
		}

	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Double.serializer(), Double.serializer())

	override fun serialize(encoder: Encoder, value: Coordinate) {
		val composite = encoder.beginStructure(descriptor)
		Coordinate.`write$Self`(value, composite, descriptor)
		composite.endStructure(descriptor)
	}

	override fun deserialize(decoder: Decoder): Coordinate {
		// The 0.0 values are placeholders, and only fields flagged in bits count as read.
		var lat = 0.0; var lng = 0.0
		var bits = 0
		decoder.beginStructure(descriptor).apply {
			// In sequential mode the decoder supplies both elements in order, so both bits are set
			// together.
			if (decodeSequentially()) {
				lat = decodeDoubleElement(descriptor, 0)
				lng = decodeDoubleElement(descriptor, 1)
				bits = 0b11
			} else {
				var done = false
				while (!done)
					// Indices can arrive in any order, and a repeated index overwrites the earlier
					// value; for example, input with only lat ends with bits 0b01.
					when (val i = decodeElementIndex(descriptor)) {
						0 -> { lat = decodeDoubleElement(descriptor, 0); bits = bits or 0b01 }
						1 -> { lng = decodeDoubleElement(descriptor, 1); bits = bits or 0b10 }
						CompositeDecoder.DECODE_DONE -> done = true
						else -> throw UnknownFieldException(i)
					}
			}
			endStructure(descriptor)
		}
		// The seen-fields mask lets the constructor report missing fields.
		return Coordinate(bits, lat, lng, null)
	}
}
