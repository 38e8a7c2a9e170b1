/*
 * Serializes a nullable android.net.Uri as a string: non-null values are written with toString and
 * read back with Uri.parse.
 */
package app.serialization

import android.net.Uri
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object NullableUriSerializer : KSerializer<Uri?> {
    /**
     * The getter builds a new STRING primitive descriptor on each access.
     */
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("com.nortavan.core.managers.notification.serializers.NullableUriSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Uri?) {
        // A null Uri is written as nothing at all
        value?.toString()?.let(encoder::encodeString)
    }

    override fun deserialize(decoder: Decoder): Uri? {
        val string = decoder.decodeString()
        // Only Uri.parse sits inside the try, so an exception from decodeString propagates, while
        // any exception from parsing yields null.
        return try {
            Uri.parse(string)
        } catch (e: Exception) {
            null
        }
    }
}
