/*
 * Returns the shared BrandsEmptySerializer.instance; nothing is allocated per call.
 */
package membership.serializers;

import app.serial.KSerializer;

public final class SerializerHolderCompanion {
    public final KSerializer serializer() {
        return BrandsEmptySerializer.instance;
    }
}
