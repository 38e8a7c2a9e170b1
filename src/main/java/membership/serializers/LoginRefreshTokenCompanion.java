/*
 * Returns the shared LoginRefreshTokenSerializer.INSTANCE; nothing is allocated per call.
 */
package membership.serializers;

import app.serial.KSerializer;

public final class LoginRefreshTokenCompanion {
    public final KSerializer serializer() {
        return LoginRefreshTokenSerializer.INSTANCE;
    }
}
