/*
 * Converts between a Brands wrapper and a JSON array of strings. Writing unwraps the wrapper's
 * items. Reading builds a wrapper from an array; when that fails, it reads the value as an object
 * instead and yields null.
 */
package app.api

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import membership.serializers.Brands
import kotlinx.serialization.json.JsonObject

@OptIn(ExperimentalSerializationApi::class)
object ListWrapperSerializer : KSerializer<Any?> {

    private val listSerializer = ListSerializer(String.serializer())

    override val descriptor: SerialDescriptor
            get() = SerialDescriptor("com.nortavan.membership.core.serializables.BrandSerializer", listSerializer.descriptor)

    override fun serialize(encoder: Encoder, value: Any?) {
        value?.let {
            // A null value writes nothing; any other value must be a Brands, or this cast throws.
            val t = (it as Brands).items
            encoder.encodeSerializableValue(listSerializer, t)
        }
    }

    override fun deserialize(decoder: Decoder): Any? {
        var brands: Brands? = null
        try {
            // Example: ["a","b"] gives a Brands with items a and b, while an object such as
            // {"k":1} makes this read throw.
            brands = Brands(listSerializer.deserialize(decoder))
        } catch (e: Exception) {
            // Try the alternative shape; its value is discarded and null is returned
            try {
                JsonObject.serializer().deserialize(decoder)
            } catch (e: Exception) {
            }
        }
        return brands
    }
}
