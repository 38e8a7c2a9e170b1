/*
 * Returns the shared PasswordUpdateSerializableSerializer.INSTANCE; nothing is allocated on any
 * call.
 */
package membership.serializers;

import app.serial.KSerializer;

public final class PasswordUpdateSerializableCompanion {
    public final KSerializer serializer() {
        return PasswordUpdateSerializableSerializer.INSTANCE;
    }
}
