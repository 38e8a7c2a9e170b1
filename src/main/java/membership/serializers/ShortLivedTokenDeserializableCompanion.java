package membership.serializers;

import app.serial.KSerializer;

/**
 * Returns the shared ShortLivedTokenDeserializableSerializer.instance; nothing is allocated per
 * call.
 */
public final class ShortLivedTokenDeserializableCompanion {
    public final KSerializer serializer() {
        return ShortLivedTokenDeserializableSerializer.instance;
    }
}
