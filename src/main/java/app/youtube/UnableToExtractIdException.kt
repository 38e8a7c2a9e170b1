/*
 * Single shared instance, thrown when an http input has neither a v query parameter nor a last
 * path segment, for example a bare host URL with no path.
 */
package app.youtube

import com.nortavan.core.youtube.FAYouTube.Exception

class UnableToExtractIdException private constructor() : Exception("Unable to extract id.") {

    companion object {

        @JvmField
        val instance = UnableToExtractIdException()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnableToExtractIdException) return false

        return true
    }


    override fun hashCode(): Int {
        return 207651583
    }


    override fun toString(): String {
        return "UnableToExtractId"
    }

}
