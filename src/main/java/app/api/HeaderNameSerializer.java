/*
 * serializer() returns the shared ErrorDecodableSerializer.INSTANCE on every call.
 */
package app.api;

import kotlinx.serialization.KSerializer;

public final class HeaderNameSerializer {
    public final KSerializer serializer() {
        return ErrorDecodableSerializer.INSTANCE;
    }
}
