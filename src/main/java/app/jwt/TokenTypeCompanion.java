/*
 * Returns the shared TokenTypeSerializer instance; nothing is allocated per call.
 */
package app.jwt;

import kotlinx.serialization.KSerializer;

public final class TokenTypeCompanion {
    public final KSerializer serializer() {
        return TokenTypeSerializer.INSTANCE;
    }
}
