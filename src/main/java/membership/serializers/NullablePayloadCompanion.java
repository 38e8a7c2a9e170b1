/*
 * Returns the shared NullablePayloadSerializer.INSTANCE from the core serializables package;
 * nothing is allocated per call.
 */
package membership.serializers;

import app.serial.KSerializer;

import com.nortavan.idt.membership.core.serializables.NullablePayloadSerializer;

public final class NullablePayloadCompanion {
    public final KSerializer serializer() {
        return NullablePayloadSerializer.INSTANCE;
    }
}
