/*
 * Wraps a given element serializer in APIDataSerializer and returns it typed as KSerializer<*>.
 */
package membership.serializers

import com.nortavan.idt.membership.core.serializables.APIDataSerializer
import kotlinx.serialization.KSerializer

class TypeSerializerFactory {
    fun <D> serializer(typeSerial0: KSerializer<D>): KSerializer<*> {
        return APIDataSerializer(typeSerial0)
    }
}
