/*
 * Reads and writes APIAppData as a structure with one required element, "data". The serializer for
 * that element is taken from APIAppData.`$childSerializers` at slot 0. Writing opens a structure
 * and passes the open encoder to APIAppData.`write$Self$FAMembershipCore_release`. Reading either
 * takes the element in order or walks keys until the decoder reports DECODE_DONE. Both directions
 * close with endStructure on the same descriptor they opened.
 */
@file:OptIn(InternalSerializationApi::class)

package membership.serializers

import com.nortavan.idt.membership.core.serializables.APIAppData
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object APIAppDataSerializer : GeneratedSerializer<APIAppData> {
    /**
     * The element count of 1 must match the single addElement call. The descriptor gets this
     * object as its serializer, so it draws its element types from childSerializers().
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.nortavan.idt.membership.core.serializables.APIAppData",
        generatedSerializer = this,
        elementsCount = 1,
    ).apply {
        addElement("data", false)
    }

    override fun serialize(encoder: Encoder, value: APIAppData) {
        encoder.beginStructure(descriptor).apply {
            APIAppData.`write$Self$FAMembershipCore_release`(value, this, descriptor)
            // The labeled this selects the serializer's descriptor, because inside apply the
            // receiver is the composite encoder.
            endStructure(this@APIAppDataSerializer.descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): APIAppData {
        // One bit per element that was read
        var seen = 0
        var data: List<*>? = null

        decoder.beginStructure(descriptor).apply {
            val childSerializers = APIAppData.`$childSerializers`
            // When the format promises its elements in declared order, element 0 is read directly
            // and its bit is set without asking for an index.
            if (decodeSequentially()) {
                data = decodeSerializableElement(
                    descriptor = descriptor,
                    index = 0,
                    deserializer = childSerializers[0],
                    previousValue = null,
                ) as List<*>?
                seen = 1
            } else {
                loop@ while (true) {
                    when (val i = decodeElementIndex(descriptor)) {
                        0 -> {
                            // A repeated "data" key is decoded again with the earlier list offered
                            // as previousValue, and the new result replaces it.
                            data = decodeSerializableElement(
                                descriptor = descriptor,
                                index = i,
                                deserializer = childSerializers[0],
                                previousValue = data,
                            ) as List<*>?
                            seen = 1
                        }

                        CompositeDecoder.DECODE_DONE -> break@loop
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
            endStructure(this@APIAppDataSerializer.descriptor)
        }

        // If the input had no data key, seen stays 0 and data is null, and both go to the
        // constructor that way.
        return APIAppData(
            seen,
            data,
            null,
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(APIAppData.`$childSerializers`[0])
    }
}
