/*
 * Returns the shared PersonalizedTicketsDeserializableSerializer.INSTANCE; nothing is allocated on
 * any call.
 */
package membership.serializers;

import app.serial.KSerializer;

public final class PersonalizedTicketsDeserializableCompanion {
    public final KSerializer serializer() {
        return PersonalizedTicketsDeserializableSerializer.INSTANCE;
    }
}
