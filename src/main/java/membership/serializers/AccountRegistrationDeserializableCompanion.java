package membership.serializers;

import app.serial.KSerializer;

/**
 * Returns the shared AccountRegistrationDeserializableSerializer.INSTANCE; nothing is allocated
 * per call.
 */
public final class AccountRegistrationDeserializableCompanion {
    public final KSerializer serializer() {
        return AccountRegistrationDeserializableSerializer.INSTANCE;
    }
}
