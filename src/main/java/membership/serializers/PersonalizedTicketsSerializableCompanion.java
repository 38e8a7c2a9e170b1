/*
 * Returns the shared PersonalizedTicketsSerializableSerializer.INSTANCE; nothing is allocated on
 * any call.
 */
package membership.serializers;

import app.serial.KSerializer;

public final class PersonalizedTicketsSerializableCompanion {
    public final KSerializer serializer() {
        return PersonalizedTicketsSerializableSerializer.INSTANCE;
    }
}
