package membership.serializers;

import app.serial.KSerializer;

/**
 * Returns the shared AccountRegisterSerializer.INSTANCE; nothing is allocated per call.
 */
public final class AccountRegisterCompanion {
    public final KSerializer serializer() {
        return AccountRegisterSerializer.INSTANCE;
    }
}
