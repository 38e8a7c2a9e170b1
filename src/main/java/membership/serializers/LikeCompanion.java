/*
 * Returns the shared LikeSerializer.INSTANCE; nothing is allocated per call.
 */
package membership.serializers;

import app.serial.KSerializer;

public final class LikeCompanion {
    public final KSerializer serializer() {
        return LikeSerializer.INSTANCE;
    }
}
