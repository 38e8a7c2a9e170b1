/*
 * Fills the descriptor of a sealed-class serializer in two stages. Kind 0 adds a string type
 * element, a contextual value element and the class annotations. Kind 1 fills the value element's
 * own descriptor with one element per registered subclass.
 */
package app.serial

import descriptorbuilders.buildSerialDescriptor
import descriptors.ClassSerialDescriptorBuilder
import descriptors.SerialKind
import serialinternal.StringSerializer

class SealedDescriptorBuilder(
    @JvmField val serializer: SealedClassSerializer<out Any>,
    @JvmField val kind: Int,
) : (ClassSerialDescriptorBuilder) -> Unit {

    override fun invoke(arg: ClassSerialDescriptorBuilder) {
        val sb = arg
        when (kind) {
            0 -> {
                sb.element("type", StringSerializer.descriptor)
                val _ser = serializer
                sb.element("value", buildSerialDescriptor(
                    "kotlinx.serialization.Sealed<" + _ser.baseClass.simpleName + ">",
                    SerialKind.CONTEXTUAL,
                    builder = SealedDescriptorBuilder(_ser, 1)))
                sb.annotations = _ser.classAnnotations
            }
            else -> {
                // Each subclass appears under its map key with that subclass serializer's
                // descriptor, in the map's iteration order.
                for (entry in serializer.subclasses.entries) {
                    sb.element(entry.key as String, (entry.value as KSerializer<*>).descriptor)
                }
            }
        }
    }
}
