package membership.serializers;

import app.serial.KSerializer;

/**
 * Returns the shared EmailSerializer.instance; nothing is allocated per call.
 */
public final class EmailCompanion {
    public final KSerializer serializer() {
        return EmailSerializer.instance;
    }
}
