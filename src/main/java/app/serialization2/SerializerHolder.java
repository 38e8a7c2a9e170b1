/*
 * Returns DataDecodableSerializer.INSTANCE, typed as Ed.d_2, on each call.
 */
package app.serialization2;

import Ed.d_2;

import com.nortavan.core.youtube.internal.DataDecodableSerializer;

public final class SerializerHolder {
    public final d_2 serializer() {
        return DataDecodableSerializer.INSTANCE;
    }
}
