/*
 * Exposes a static companion whose serializer returns BrandsEmptySerializer.instance.
 */
package membership.serializers;

import serial.Serializable;

@Serializable
public final class CompanionHolder {
    public static final SerializerHolderCompanion Companion = new SerializerHolderCompanion();
}
