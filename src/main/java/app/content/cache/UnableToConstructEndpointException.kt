/*
 * Defines a failure signalling that an endpoint could not be constructed; any two instances are
 * equal with one fixed hash code, and UNABLE_TO_CONSTRUCT_ENDPOINT offers a shared instance.
 */
package app.content.cache

import com.nortavan.core.content.FAContentUpdate

class UnableToConstructEndpointException : FAContentUpdate.Exception("Unable to construct endpoint") {
    companion object {
        @JvmField
        val UNABLE_TO_CONSTRUCT_ENDPOINT = UnableToConstructEndpointException()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnableToConstructEndpointException) return false
        return true
    }

    override fun hashCode(): Int {
        return 1303772932
    }

    override fun toString(): String {
        return "UnableToConstructEndpoint"
    }
}
