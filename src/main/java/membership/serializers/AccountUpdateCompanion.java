package membership.serializers;

import app.serial.KSerializer;

/**
 * Returns the shared AccountUpdateSerializer.INSTANCE; nothing is allocated per call.
 */
public final class AccountUpdateCompanion {
    public final KSerializer serializer() {
        return AccountUpdateSerializer.INSTANCE;
    }
}
