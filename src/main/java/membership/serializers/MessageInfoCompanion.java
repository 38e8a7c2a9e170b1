/*
 * Returns the shared MessageInfoSerializer.INSTANCE; nothing is allocated per call.
 */
package membership.serializers;

import app.serial.KSerializer;

public final class MessageInfoCompanion {
    public final KSerializer serializer() {
        return MessageInfoSerializer.INSTANCE;
    }
}
