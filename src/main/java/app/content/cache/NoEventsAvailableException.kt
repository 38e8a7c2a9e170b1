/*
 * Defines a failure signalling that no events are available; all instances compare equal, share
 * one hash code, and NO_EVENTS offers a shared instance.
 */
package app.content.cache

import com.nortavan.core.content.FAContentUpdate

class NoEventsAvailableException : FAContentUpdate.Exception("No events available") {
    companion object {
        @JvmField
        val NO_EVENTS = NoEventsAvailableException()
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoEventsAvailableException) return false
        return true
    }

    override fun hashCode(): Int {
        return -1040314411
    }

    override fun toString(): String {
        return "NoEventsAvailable"
    }
}
