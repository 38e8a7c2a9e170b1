package membership.serializers;

import app.serial.KSerializer;

/**
 * Returns the shared AccountRegistrationSerializableSerializer.INSTANCE; nothing is allocated per
 * call.
 */
public final class AccountRegistrationSerializableCompanion {
    public final KSerializer serializer() {
        return AccountRegistrationSerializableSerializer.INSTANCE;
    }
}
