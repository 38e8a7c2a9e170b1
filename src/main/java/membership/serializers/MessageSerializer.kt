/*
 * Converts Message, a fifteen-element record of strings, tags, a read flag and a createdAt Date,
 * to and from structured formats. The descriptor fixes each element's index and whether it is
 * optional. childSerializers lists one serializer per index, and both decoding paths use those
 * same indices. Encoding hands the fields to the class's write$Self$FAMembershipCore_release.
 * Decoding fills locals, sets bit i in a mask for each element i read, and passes the mask, the
 * values and a trailing null to Message's constructor.
 */
package membership.serializers

import com.nortavan.idt.membership.core.serializables.Message
import java.util.Date
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object MessageSerializer : GeneratedSerializer<Message> {
    /**
     * There are fifteen elements, indexed 0 to 14 in the order added below. Reordering them
     * changes every index and mask bit used in deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.nortavan.idt.membership.core.serializables.Message", this, 15).also { kSerialClassDesc ->
            kSerialClassDesc.addElement("title", false)
            kSerialClassDesc.addElement("slug", false)
            // From here through read, true marks the elements as optional. Only title, slug and
            // createdAt are non-optional.
            kSerialClassDesc.addElement("subtitle", true)
            kSerialClassDesc.addElement("thumbnail", true)
            kSerialClassDesc.addElement("backgroundImage", true)
            kSerialClassDesc.addElement("image", true)
            kSerialClassDesc.addElement("video", true)
            kSerialClassDesc.addElement("ctaTitle", true)
            kSerialClassDesc.addElement("ctaLink", true)
            kSerialClassDesc.addElement("label", true)
            kSerialClassDesc.addElement("labelTitle", true)
            kSerialClassDesc.addElement("body", true)
            kSerialClassDesc.addElement("tags", true)
            kSerialClassDesc.addElement("read", true)
            kSerialClassDesc.addElement("createdAt", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The class's own serializer array supplies tags (12) and createdAt (14); the other
        // entries are built here.
        val array = Message.`$childSerializers`
        // One String serializer instance is reused, and ten slots wrap it as nullable for the
        // optional text fields.
        val stringSerializer = String.serializer()
        return arrayOf(
            stringSerializer,
            stringSerializer,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            array[12],
            Boolean.serializer(),
            array[14])
    }

    override fun serialize(encoder: Encoder, value: Message) {
        val output = encoder.beginStructure(descriptor)
        Message.`write$Self$FAMembershipCore_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }

    /**
     * Suppresses the warnings from casting entries 12 and 14 of $childSerializers to
     * KSerializer<List<*>?> and KSerializer<Date?>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): Message {
        val input = decoder.beginStructure(descriptor)
        val array = Message.`$childSerializers`
        // Every local starts as nullable or defaulted, so the object can be built even when
        // elements are missing. The mask records which elements actually arrived.
        var title: String? = null
        var slug: String? = null
        var subtitle: String? = null
        var thumbnail: String? = null
        var backgroundImage: String? = null
        var image: String? = null
        var video: String? = null
        var ctaTitle: String? = null
        var ctaLink: String? = null
        var label: String? = null
        var labelTitle: String? = null
        var body: String? = null
        var tags: List<*>? = null
        // These starting values remain whenever an element is absent: null for the strings, tags
        // and createdAt, and false for read.
        var read = false
        var createdAt: Date? = null
        // Bit mask of the elements that were read
        var seen = 0
        // In-order mode reads all fifteen elements by fixed index. It passes null as previousValue
        // because nothing has been read yet.
        if (input.decodeSequentially()) {
            // title and slug are plain strings, so decodeStringElement is used instead of a
            // nullable serializer.
            title = input.decodeStringElement(descriptor, 0)
            slug = input.decodeStringElement(descriptor, 1)
            val stringSerializer = String.serializer()
            subtitle = input.decodeNullableSerializableElement(descriptor, 2, stringSerializer, null)
            thumbnail = input.decodeNullableSerializableElement(descriptor, 3, stringSerializer, null)
            backgroundImage = input.decodeNullableSerializableElement(descriptor, 4, stringSerializer, null)
            image = input.decodeNullableSerializableElement(descriptor, 5, stringSerializer, null)
            video = input.decodeNullableSerializableElement(descriptor, 6, stringSerializer, null)
            ctaTitle = input.decodeNullableSerializableElement(descriptor, 7, stringSerializer, null)
            ctaLink = input.decodeNullableSerializableElement(descriptor, 8, stringSerializer, null)
            label = input.decodeNullableSerializableElement(descriptor, 9, stringSerializer, null)
            labelTitle = input.decodeNullableSerializableElement(descriptor, 10, stringSerializer, null)
            body = input.decodeNullableSerializableElement(descriptor, 11, stringSerializer, null)
            tags = input.decodeSerializableElement(descriptor, 12, array[12] as KSerializer<List<*>?>, null)
            // read is a plain Boolean, read directly rather than through a serializer.
            read = input.decodeBooleanElement(descriptor, 13)
            createdAt = input.decodeSerializableElement(descriptor, 14, array[14] as KSerializer<Date?>, null)
            // 32767 is 2^15 − 1, so all fifteen bits are set.
            seen = 32767
        } else {
            var decoding = true
            while (decoding) {
                // For example, input with only title, slug and createdAt ends with seen = 1 | 2 |
                // 16384 = 16387.
                val index = input.decodeElementIndex(descriptor)
                when (index) {
                    // DECODE_DONE stops the loop. Any index above 14 throws UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    0 -> {
                        title = input.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        slug = input.decodeStringElement(descriptor, 1)
                        // Bits follow 1 shl index: slug at index 1 sets 2, subtitle at index 2
                        // sets 4, and so on.
                        seen = seen or 2
                    }
                    2 -> {
                        // The current value goes in as previousValue, which a format may use if
                        // element 2 appears twice.
                        subtitle = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), subtitle)
                        seen = seen or 4
                    }
                    3 -> {
                        thumbnail = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), thumbnail)
                        seen = seen or 8
                    }
                    4 -> {
                        backgroundImage = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), backgroundImage)
                        seen = seen or 16
                    }
                    5 -> {
                        image = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), image)
                        seen = seen or 32
                    }
                    6 -> {
                        video = input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), video)
                        seen = seen or 64
                    }
                    7 -> {
                        ctaTitle = input.decodeNullableSerializableElement(descriptor, 7, String.serializer(), ctaTitle)
                        seen = seen or 128
                    }
                    8 -> {
                        ctaLink = input.decodeNullableSerializableElement(descriptor, 8, String.serializer(), ctaLink)
                        seen = seen or 256
                    }
                    9 -> {
                        label = input.decodeNullableSerializableElement(descriptor, 9, String.serializer(), label)
                        seen = seen or 512
                    }
                    10 -> {
                        labelTitle = input.decodeNullableSerializableElement(descriptor, 10, String.serializer(), labelTitle)
                        seen = seen or 1024
                    }
                    11 -> {
                        body = input.decodeNullableSerializableElement(descriptor, 11, String.serializer(), body)
                        seen = seen or 2048
                    }
                    12 -> {
                        // tags keeps using the class-supplied serializer at index 12, and its bit
                        // 4096 is 2^12.
                        tags = input.decodeSerializableElement(descriptor, 12, array[12] as KSerializer<List<*>?>, tags)
                        seen = seen or 4096
                    }
                    13 -> {
                        // Repeating an element simply overwrites the local and sets the same bit
                        // again.
                        read = input.decodeBooleanElement(descriptor, 13)
                        seen = seen or 8192
                    }
                    14 -> {
                        // createdAt is decoded by entry 14 of $childSerializers, which handles the
                        // only Date here. Its bit 16384 is 2^14.
                        createdAt = input.decodeSerializableElement(descriptor, 14, array[14] as KSerializer<Date?>, createdAt)
                        seen = seen or 16384
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure runs after both paths and before the object is built.
        input.endStructure(descriptor)
        // The constructor receives the mask first, then the fifteen values in descriptor order,
        // then null.
        return Message(seen, title, slug, subtitle, thumbnail, backgroundImage, image, video, ctaTitle, ctaLink, label, labelTitle, body, tags, read, createdAt, null)
    }
}
