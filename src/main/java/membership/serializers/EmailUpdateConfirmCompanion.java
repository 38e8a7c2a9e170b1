/*
 * Returns the shared EmailUpdateConfirmSerializer.INSTANCE; nothing is allocated per call.
 */
package membership.serializers;

import app.serial.KSerializer;

public final class EmailUpdateConfirmCompanion {
    public final KSerializer serializer() {
        return EmailUpdateConfirmSerializer.INSTANCE;
    }
}
