/*
 * Returns the shared LoginTokenSerializer.INSTANCE; nothing is allocated per call.
 */
package membership.serializers;

import app.serial.KSerializer;

public final class LoginTokenCompanion {
    public final KSerializer serializer() {
        return LoginTokenSerializer.INSTANCE;
    }
}
