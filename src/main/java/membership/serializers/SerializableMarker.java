package membership.serializers;

import payload.DestinationPayload;

/**
 * Declares no members of its own; implementers take on the DestinationPayload contract.
 */
public interface SerializableMarker extends DestinationPayload {
}
