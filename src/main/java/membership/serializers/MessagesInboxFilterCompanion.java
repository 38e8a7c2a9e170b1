/*
 * Returns the shared MessagesInboxFilterSerializer.INSTANCE; nothing is allocated per call.
 */
package membership.serializers;

import app.serial.KSerializer;

public final class MessagesInboxFilterCompanion {
    public final KSerializer serializer() {
        return MessagesInboxFilterSerializer.INSTANCE;
    }
}
