/*
 * Returns the shared NullSerializableSerializer.INSTANCE; nothing is allocated per call.
 */
package membership.serializers;

import app.serial.KSerializer;

public final class NullSerializableCompanion {
    public final KSerializer serializer() {
        return NullSerializableSerializer.INSTANCE;
    }
}
