/*
 * Returns the shared LoginRegistrationSerializer.INSTANCE; nothing is allocated per call.
 */
package membership.serializers;

import app.serial.KSerializer;

public final class LoginRegistrationCompanion {
    public final KSerializer serializer() {
        return LoginRegistrationSerializer.INSTANCE;
    }
}
