/*
 * serializer() hands out the shared APIStatusExceptionSerializer.INSTANCE each time it is called.
 */
package app.api;

import kotlinx.serialization.KSerializer;

public final class RequestSerializerHolder {
    public final KSerializer serializer() {
        return APIStatusExceptionSerializer.INSTANCE;
    }
}
