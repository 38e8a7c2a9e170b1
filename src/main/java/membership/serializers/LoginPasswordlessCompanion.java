/*
 * Returns the shared LoginPasswordlessSerializer.INSTANCE; nothing is allocated per call.
 */
package membership.serializers;

import app.serial.KSerializer;

public final class LoginPasswordlessCompanion {
    public final KSerializer serializer() {
        return LoginPasswordlessSerializer.INSTANCE;
    }
}
