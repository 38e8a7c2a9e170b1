package payload

import com.nortavan.idt.membership.core.serializables.SerializablePayload

/** A payload that carries the destination a mailed link leads back to. */
interface DestinationPayload : SerializablePayload {
    val destination: String?
}
