package membership.serializers;

import com.nortavan.idt.membership.core.serializables.SerializablePayload;

/**
 * Declares no members of its own; implementers only take on the SerializablePayload contract.
 */
public interface SerializableMarker extends SerializablePayload {
}
