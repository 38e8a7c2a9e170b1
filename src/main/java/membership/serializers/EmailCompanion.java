package membership.serializers;

import app.serial.KSerializer;

/**
 * Returns the shared EmailSerializer.INSTANCE; nothing is allocated per call.
 */
public final class EmailCompanion {
    public final KSerializer serializer() {
        return EmailSerializer.INSTANCE;
    }
}
