package app.api;

import Ed.KSerializer;

public final class HeaderNameSerializer {
    /**
     * Always returns the shared ErrorDecodableSerializer.INSTANCE.
     */
    public final KSerializer serializer() {
        return ErrorDecodableSerializer.INSTANCE;
    }
}
