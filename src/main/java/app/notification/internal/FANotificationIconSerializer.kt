/*
 * Serializes FANotificationIcon as a structure of two fields, uri and resource, and both fields
 * are optional and nullable. Encoding delegates to the icon's generated write function, placed
 * between beginStructure and endStructure. Decoding reads the fields either in order or by index
 * and records each field it sees in a bit mask. It then passes that mask, together with the
 * decoded values, to the icon's constructor.
 */
package app.notification.internal

import android.net.Uri
import app.serialization.NullableUriSerializer
import com.nortavan.core.notification.FANotificationIcon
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
object FANotificationIconSerializer : GeneratedSerializer<FANotificationIcon> {
    /**
     * The order of the elements here fixes the indexes 0 and 1 that deserialize uses, and the true
     * flag marks each element as optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.nortavan.core.notification.FANotificationIcon", this, 2)
            .also { it.addElement("uri", true); it.addElement("resource", true) }

    override fun serialize(encoder: Encoder, value: FANotificationIcon) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        FANotificationIcon.`write$Self$FANotification_release`(value, compositeEncoder, descriptor)
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * Per-element serializers, in descriptor order: a nullable URI and a nullable Int.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            NullableUriSerializer.nullable, Int.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): FANotificationIcon {
        var bitMask0 = 0
        var local0 = null as Uri?
        var local1 = null as Int?
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Sequential formats deliver the elements in declared order with no index lookup, so both
        // fields are read and both mask bits are set.
        if (compositeDecoder.decodeSequentially()) {
            local0 = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, NullableUriSerializer, local0)
            bitMask0 = bitMask0 or 1
            local1 = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), local1)
            bitMask0 = bitMask0 or 2
        } else while (true) {
            val elemIndex = compositeDecoder.decodeElementIndex(descriptor)
            when (elemIndex) {
                -1 -> break
                0 -> {
                    local0 = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, NullableUriSerializer, local0)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    local1 = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), local1)
                    bitMask0 = bitMask0 or 2
                }
                else -> {
                    throw UnknownFieldException(elemIndex)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        return FANotificationIcon(bitMask0, local0, local1, null)
    }
}
