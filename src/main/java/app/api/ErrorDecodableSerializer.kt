/*
 * Reads and writes ErrorDecodable as a structure with one required element, error, whose value
 * goes through APIStatusExceptionSerializer. Writing hands the open structure to ErrorDecodable's
 * own write method. Reading collects the element and a seen mask, then passes both to the
 * constructor that takes that mask.
 */
package app.api

import com.nortavan.idt.membership.core.request.APIStatusException
import com.nortavan.idt.membership.core.request.ErrorDecodable
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ErrorDecodableSerializer : GeneratedSerializer<ErrorDecodable> {
    /**
     * Element 0 is error and is marked not optional. The index used in deserialize and the order
     * of childSerializers must match it.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.nortavan.idt.membership.core.request.ErrorDecodable", this, 1).apply {
        addElement("error", false)
    }

    override fun serialize(encoder: Encoder, value: ErrorDecodable) {
        val output = encoder.beginStructure(descriptor)
        ErrorDecodable.`write$Self$FAMembershipCore_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ErrorDecodable {
        val input = decoder.beginStructure(descriptor)
        // Bit mask of the elements that were read, passed on to the deserialization constructor
        var seen = 1
        var error: APIStatusException?
        if (input.decodeSequentially()) {
            error = input.decodeSerializableElement(descriptor, 0, APIStatusExceptionSerializer, null)
        } else {
            var reading = true
            seen = 0
            error = null
            // Otherwise the decoder names indices until DECODE_DONE. A missing error leaves seen
            // at 0 and error null. A repeated one is read again with the earlier value passed in,
            // and the last read is kept.
            while (reading) {
                when (val index = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        error = input.decodeSerializableElement(descriptor, 0, APIStatusExceptionSerializer, error)
                        seen = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Closes the structure only after every element is read, as the decoder protocol requires,
        // and before the object is built.
        input.endStructure(descriptor)
        return ErrorDecodable(seen, error, null)
    }

    /**
     * Lists element serializers in descriptor order; element 0 uses APIStatusExceptionSerializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(APIStatusExceptionSerializer)
}
