/*
 * Wraps a library YouTube exception and reuses its message; equality and hash come only from the
 * wrapped exception, so wrappers of equal exceptions are equal.
 */
package app.youtube

import com.nortavan.core.youtube.FAYouTube.Exception

class ExtractException(val exception: Exception) : Exception(exception.message) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtractException) return false

        if (exception != other.exception) return false

        return true
    }


    override fun hashCode(): Int {
        return exception.hashCode()
    }

    override fun toString(): String {
        return "ExtractException(exception=$exception)"
    }

}
