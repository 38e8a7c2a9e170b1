/*
 * Returns the shared LoginPasswordSerializer.INSTANCE; nothing is allocated per call.
 */
package membership.serializers;

import app.serial.KSerializer;

public final class LoginPasswordCompanion {
    public final KSerializer serializer() {
        return LoginPasswordSerializer.INSTANCE;
    }
}
