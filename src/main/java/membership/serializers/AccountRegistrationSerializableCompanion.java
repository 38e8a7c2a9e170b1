package membership.serializers;

import app.serial.KSerializer;

/**
 * Returns the shared AccountRegistrationSerializableSerializer.instance; nothing is allocated per
 * call.
 */
public final class AccountRegistrationSerializableCompanion {
    public final KSerializer serializer() {
        return AccountRegistrationSerializableSerializer.instance;
    }
}
