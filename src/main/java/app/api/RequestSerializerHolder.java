package app.api;

import Ed.KSerializer;

public final class RequestSerializerHolder {
    /**
     * Always returns the shared APIStatusExceptionSerializer.INSTANCE.
     */
    public final KSerializer serializer() {
        return APIStatusExceptionSerializer.INSTANCE;
    }
}
