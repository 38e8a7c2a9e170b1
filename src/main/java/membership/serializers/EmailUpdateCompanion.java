/*
 * Returns the shared EmailUpdateSerializer.INSTANCE; nothing is allocated per call.
 */
package membership.serializers;

import app.serial.KSerializer;

public final class EmailUpdateCompanion {
    public final KSerializer serializer() {
        return EmailUpdateSerializer.INSTANCE;
    }
}
