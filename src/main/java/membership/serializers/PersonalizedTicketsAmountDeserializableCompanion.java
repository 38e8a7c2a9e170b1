/*
 * Returns the shared PersonalizedTicketsAmountDeserializableSerializer.INSTANCE; nothing is
 * allocated on any single call.
 */
package membership.serializers;

import app.serial.KSerializer;

public final class PersonalizedTicketsAmountDeserializableCompanion {
    public final KSerializer serializer() {
        return PersonalizedTicketsAmountDeserializableSerializer.INSTANCE;
    }
}
