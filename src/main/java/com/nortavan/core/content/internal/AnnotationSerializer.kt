/*
 * Converts AppContent.Annotation to and from any kotlinx.serialization format as a structure of
 * seven named elements. The descriptor fixes each element's name and index. serialize, both read
 * paths in deserialize and childSerializers all refer to elements by those same indices, so the
 * order of the addElement calls is the contract every member depends on. Reading collects the
 * element values into locals and a bit mask, then builds the annotation through a constructor that
 * takes the mask first.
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
import app.boundary.serializer.CoordinateSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object AnnotationSerializer : GeneratedSerializer<AppContent.Annotation> {
    /**
     * The third argument is the element count and must equal the number of addElement calls below.
     * Names such as info_view are the keys a format reads and writes, so renaming one changes the
     * data format and not just the code.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.nortavan.core.content.internal.AppContent.Annotation", this, 7).apply {
        addElement("id", isOptional = false)
        addElement("name", isOptional = false)
        addElement("category", isOptional = false)
        addElement("icon", isOptional = false)
        addElement("coordinate", isOptional = false)
        addElement("floorplans", isOptional = false)
        addElement("info_view", isOptional = false)
    }

    override fun serialize(encoder: Encoder, value: AppContent.Annotation) {
        // The annotation's own write routine emits the elements into the open output between
        // beginStructure and endStructure, using this descriptor so that its indices match the
        // ones used for reading.
        val compositeOutput = encoder.beginStructure(descriptor)
        AppContent.Annotation.`write$Self$FAContent_release`(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): AppContent.Annotation {
        // Locals start at 0, false or null. An element that never appears in the input keeps that
        // value, and that is what the constructor receives for it.
        var id: Int = 0
        var name: String? = null
        var category: String? = null
        var icon: String? = null
        var coordinate: Coordinate? = null
        var floorplans: List<Int>? = null
        var infoView: Boolean = false
        // Bit n is set once element n has been read
        var seenMask = 0
        val compositeInput = decoder.beginStructure(descriptor)
        val children = AppContent.Annotation.`$childSerializers`
        // When the format reports sequential decoding, every element arrives in descriptor order,
        // so each one is read once by a fixed index and no index lookup is needed.
        if (compositeInput.decodeSequentially()) {
            id = compositeInput.decodeIntElement(descriptor, 0)
            name = compositeInput.decodeStringElement(descriptor, 1)
            category = compositeInput.decodeStringElement(descriptor, 2)
            icon = compositeInput.decodeNullableSerializableElement(descriptor, 3, String.serializer())
            coordinate = compositeInput.decodeSerializableElement(descriptor, 4, CoordinateSerializer)
            floorplans = compositeInput.decodeNullableSerializableElement(descriptor, 5, children[5]) as List<Int>?
            infoView = compositeInput.decodeBooleanElement(descriptor, 6)
            // 127 is 0x7F, bits 0 to 6, so all seven elements are marked as read.
            seenMask = 127
        } else {
            var loop = true
            while (loop) {
                // decodeElementIndex returns -1 when the structure has no more elements. Elements
                // may arrive in any order, and an index outside 0 to 6 stops decoding with
                // UnknownFieldException.
                val index = compositeInput.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> loop = false
                    0 -> {
                        id = compositeInput.decodeIntElement(descriptor, 0)
                        seenMask = seenMask or 0x00000001
                    }
                    1 -> {
                        name = compositeInput.decodeStringElement(descriptor, 1)
                        seenMask = seenMask or 0x00000002
                    }
                    2 -> {
                        category = compositeInput.decodeStringElement(descriptor, 2)
                        seenMask = seenMask or 0x00000004
                    }
                    3 -> {
                        // The current value is passed as the previous value, so if the icon
                        // element appears twice, the second read has the earlier result available.
                        icon = compositeInput.decodeNullableSerializableElement(descriptor, 3, String.serializer(), icon)
                        seenMask = seenMask or 0x00000008
                    }
                    4 -> {
                        coordinate = compositeInput.decodeSerializableElement(descriptor, 4, CoordinateSerializer, coordinate)
                        seenMask = seenMask or 0x00000010
                    }
                    5 -> {
                        floorplans = compositeInput.decodeNullableSerializableElement(descriptor, 5, children[5], floorplans) as List<Int>?
                        seenMask = seenMask or 0x00000020
                    }
                    6 -> {
                        infoView = compositeInput.decodeBooleanElement(descriptor, 6)
                        seenMask = seenMask or 0x00000040
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeInput.endStructure(descriptor)
        // Example: an input without info_view leaves the mask at 0x3F (63) and infoView false. The
        // constructor gets the mask first, then the seven values in element order, then a trailing
        // null.
        return AppContent.Annotation(
            seenMask,
            id,
            name,
            category,
            icon,
            coordinate,
            floorplans,
            infoView,
            null,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        // Returns the element serializers in descriptor index order. Entries 3 and 5 are wrapped
        // with nullable to match the nullable reads above, and the cast to KSerializer<Any> gives
        // nullable the non-null type parameter it requires.
        val children = AppContent.Annotation.`$childSerializers`
        return arrayOf(
            Int.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            CoordinateSerializer,
            (children[5] as KSerializer<Any>).nullable,
            Boolean.serializer(),
        )
    }
}
