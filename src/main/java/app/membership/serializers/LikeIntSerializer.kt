/*
 * Encodes and decodes LikeInt as three elements, contentId, contentType and createdAt, at indices
 * 0, 1 and 2. The element serializers come from LikeInt's `$childSerializers` array, and both
 * childSerializers and deserialize index it by the same positions as the descriptor. Decoding runs
 * either sequentially or by element index and tracks the elements it has seen in a three-bit mask.
 * It then hands the values, the mask and a trailing null to a LikeInt constructor. Writing goes
 * through LikeInt's own write method between beginStructure and endStructure.
 */
package app.membership.serializers

import app.profile.ActionKind
import com.nortavan.idt.membership.core.objects.LikeInt
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import java.util.Date

@OptIn(InternalSerializationApi::class)
object LikeIntSerializer : GeneratedSerializer<LikeInt> {

    override val descriptor: SerialDescriptor

    init {
        // The count 3 must match the three addElement calls below, and each element is added as
        // non-optional.
        val generatedDescriptor =
            PluginGeneratedSerialDescriptor("com.nortavan.idt.membership.core.objects.LikeInt", this, 3)
        generatedDescriptor.addElement("contentId", false)
        generatedDescriptor.addElement("contentType", false)
        generatedDescriptor.addElement("createdAt", false)
        descriptor = generatedDescriptor
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()

    override fun serialize(encoder: Encoder, value: LikeInt) {
        val structOutput = encoder.beginStructure(descriptor)
        LikeInt.`write$Self$FAMembershipCore_release`(value, structOutput, descriptor)
        structOutput.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // A new array is built from the first three entries, so callers cannot change LikeInt's
        // shared array through the returned one.
        val childSerializers = LikeInt.`$childSerializers`
        return arrayOf(
            childSerializers[0],
            childSerializers[1],
            childSerializers[2]
        )
    }

    override fun deserialize(decoder: Decoder): LikeInt {
        val structInput = decoder.beginStructure(descriptor)
        val childSerializers = LikeInt.`$childSerializers`
        val contentId: Int
        val contentType: ActionKind?
        val createdAt: Date?
        val bitMask0: Int

        // Sequential decoding reads all three elements in order and records mask 7, with every bit
        // set.
        if (structInput.decodeSequentially()) {
            // The result is cast to Number and converted, so contentId stays an Int whatever
            // numeric type the child serializer yields. A value that is not a number throws
            // ClassCastException.
            contentId = (structInput.decodeSerializableElement(
                descriptor,
                0,
                childSerializers[0],
                0
            ) as Number).toInt()
            contentType = structInput.decodeSerializableElement(
                descriptor,
                1,
                childSerializers[1],
                null
            ) as ActionKind?
            createdAt = structInput.decodeSerializableElement(
                descriptor,
                2,
                childSerializers[2],
                null
            ) as Date?
            bitMask0 = 7
        } else {
            var keepGoing = true
            var finRes0 = 0
            var finRes1: ActionKind? = null
            var finRes2: Date? = null
            var readMask = 0
            while (keepGoing) {
                // -1 stops the loop, and any index outside 0 to 2 throws UnknownFieldException.
                when (val sourceIndex = structInput.decodeElementIndex(descriptor)) {
                    -1 -> keepGoing = false
                    0 -> {
                        // finRes0 is passed as the old value for this element. It is 0 before the
                        // first read.
                        finRes0 = (structInput.decodeSerializableElement(
                            descriptor,
                            0,
                            childSerializers[0],
                            finRes0
                        ) as Number).toInt()
                        readMask = readMask or 1
                    }

                    1 -> {
                        finRes1 = structInput.decodeSerializableElement(
                            descriptor,
                            1,
                            childSerializers[1],
                            finRes1
                        ) as ActionKind?
                        readMask = readMask or 2
                    }

                    2 -> {
                        finRes2 = structInput.decodeSerializableElement(
                            descriptor,
                            2,
                            childSerializers[2],
                            finRes2
                        ) as Date?
                        readMask = readMask or 4
                    }

                    else -> throw UnknownFieldException(sourceIndex)
                }
            }
            contentId = finRes0
            contentType = finRes1
            createdAt = finRes2
            // Example: input with contentId and createdAt but no contentType gives mask 1 or 4 =
            // 5, and contentType stays null.
            bitMask0 = readMask
        }

        structInput.endStructure(descriptor)
        // bitMask0 travels with the values, so the constructor receives which of the three
        // elements were actually read.
        return LikeInt(bitMask0, contentId, contentType, createdAt, null)
    }
}
