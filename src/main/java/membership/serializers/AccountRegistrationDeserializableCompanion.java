package membership.serializers;

import app.serial.KSerializer;

/**
 * Returns the shared AccountRegistrationDeserializableSerializer.instance; nothing is allocated
 * per call.
 */
public final class AccountRegistrationDeserializableCompanion {
    public final KSerializer serializer() {
        return AccountRegistrationDeserializableSerializer.instance;
    }
}
