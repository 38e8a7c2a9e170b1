/*
 * Returns the shared ProfileDeserializableSerializer.INSTANCE; nothing is allocated per call.
 */
package membership.serializers;

import app.serial.KSerializer;

public final class ProfileDeserializableCompanion {
    public final KSerializer serializer() {
        return ProfileDeserializableSerializer.INSTANCE;
    }
}
