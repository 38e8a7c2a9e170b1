/*
 * Encodes and decodes LikeUUID, which has the same three-element shape as LikeInt but a nullable
 * UUID contentId. Element order must agree across the descriptor, LikeUUID's `$childSerializers`
 * array and the when branches below, because all of them share indices 0, 1 and 2. Reading
 * collects each value plus a bitmask of which elements were present. Writing is delegated to
 * LikeUUID's write method inside a structure.
 */
package app.membership.serializers

import app.profile.ActionKind
import com.nortavan.idt.membership.core.objects.LikeUUID
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import java.util.Date
import java.util.UUID

@OptIn(InternalSerializationApi::class)
object LikeUUIDSerializer : GeneratedSerializer<LikeUUID> {

    override val descriptor: SerialDescriptor

    init {
        val generatedDescriptor =
            PluginGeneratedSerialDescriptor("com.nortavan.idt.membership.core.objects.LikeUUID", this, 3)
        // These names are the keys a format uses for indices 0 to 2, and false marks each one as
        // required.
        generatedDescriptor.addElement("contentId", false)
        generatedDescriptor.addElement("contentType", false)
        generatedDescriptor.addElement("createdAt", false)
        descriptor = generatedDescriptor
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()

    override fun serialize(encoder: Encoder, value: LikeUUID) {
        val structOutput = encoder.beginStructure(descriptor)
        LikeUUID.`write$Self$FAMembershipCore_release`(value, structOutput, descriptor)
        structOutput.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The first three entries are copied into a new array in descriptor order.
        val childSerializers = LikeUUID.`$childSerializers`
        return arrayOf(
            childSerializers[0],
            childSerializers[1],
            childSerializers[2]
        )
    }

    override fun deserialize(decoder: Decoder): LikeUUID {
        val structInput = decoder.beginStructure(descriptor)
        val childSerializers = LikeUUID.`$childSerializers`
        val contentId: UUID?
        val contentType: ActionKind?
        val createdAt: Date?
        val bitMask0: Int

        // Sequential decoding reads all three elements in order with null as the previous value
        // and records mask 7.
        if (structInput.decodeSequentially()) {
            // Each result is cast to its declared type. A child serializer that yields another
            // type fails with ClassCastException.
            contentId = structInput.decodeSerializableElement(
                descriptor,
                0,
                childSerializers[0],
                null
            ) as UUID?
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
            // The nullable locals start at null, so an element missing from the input stays null
            // and its bit stays clear.
            var finRes0: UUID? = null
            var finRes1: ActionKind? = null
            var finRes2: Date? = null
            var readMask = 0
            while (keepGoing) {
                // -1 ends decoding. An unknown index throws UnknownFieldException, and a repeated
                // index overwrites the earlier value.
                when (val sourceIndex = structInput.decodeElementIndex(descriptor)) {
                    -1 -> keepGoing = false
                    0 -> {
                        finRes0 = structInput.decodeSerializableElement(
                            descriptor, 0, childSerializers[0],
                            finRes0
                        ) as UUID?
                        readMask = readMask or 1
                    }

                    1 -> {
                        finRes1 = structInput.decodeSerializableElement(
                            descriptor, 1, childSerializers[1],
                            finRes1
                        ) as ActionKind?
                        readMask = readMask or 2
                    }

                    2 -> {
                        finRes2 = structInput.decodeSerializableElement(
                            descriptor, 2, childSerializers[2],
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
            // Example: if only contentType is read, the mask is 2 and contentId and createdAt are
            // null.
            bitMask0 = readMask
        }

        structInput.endStructure(descriptor)
        // The trailing null is passed as the constructor's last argument on both decode paths.
        return LikeUUID(bitMask0, contentId, contentType, createdAt, null)
    }
}
