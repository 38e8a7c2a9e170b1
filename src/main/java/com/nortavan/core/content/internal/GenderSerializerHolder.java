/*
 * Reads the Gender enum's cached serializer delegate and casts its value to Ed.d_2.
 */
package com.nortavan.core.content.internal;

public final class GenderSerializerHolder {
    public final Ed.d_2 serializer() {
        return (Ed.d_2) AppContent.Merchandise.Gender.$cachedSerializer$delegate.getValue();
    }
}
