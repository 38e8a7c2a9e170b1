/*
 * Returns the shared ContentSerializer.INSTANCE, typed as Ed.d_2, on each call.
 */
package com.nortavan.core.content.internal;

public final class MerchandiseTypeSerializerHolder {
    public final Ed.d_2 serializer() {
        return ContentSerializer.INSTANCE;
    }
}
