package membership.serializers;

import kotlinx.serialization.KSerializer;

/**
 * Returns the shared ShortLivedTokenDeserializableSerializer.INSTANCE; nothing is allocated per
 * call.
 */
public final class ShortLivedTokenDeserializableCompanion {
    public final KSerializer serializer() {
        return ShortLivedTokenDeserializableSerializer.INSTANCE;
    }
}
