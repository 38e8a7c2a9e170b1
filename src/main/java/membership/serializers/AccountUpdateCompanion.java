package membership.serializers;

import app.serial.KSerializer;

/**
 * Returns the shared AccountUpdateSerializer.instance; nothing is allocated per call.
 */
public final class AccountUpdateCompanion {
    public final KSerializer serializer() {
        return AccountUpdateSerializer.instance;
    }
}
