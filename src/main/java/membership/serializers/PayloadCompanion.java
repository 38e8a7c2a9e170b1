/*
 * Returns the shared PayloadSerializer.INSTANCE from the core serializables package; nothing is
 * allocated per call.
 */
package membership.serializers;

import app.serial.KSerializer;

import com.nortavan.idt.membership.core.serializables.PayloadSerializer;

public final class PayloadCompanion {
    public final KSerializer serializer() {
        return PayloadSerializer.INSTANCE;
    }
}
