/*
 * Returns the shared PasswordUpdateRequestSerializableSerializer.INSTANCE; nothing is allocated on
 * any call.
 */
package membership.serializers;

import app.serial.KSerializer;

public final class PasswordUpdateRequestSerializableCompanion {
    public final KSerializer serializer() {
        return PasswordUpdateRequestSerializableSerializer.INSTANCE;
    }
}
