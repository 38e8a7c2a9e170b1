/*
 * Single shared instance for input that cannot become a URI, thrown by the resolver's null checks
 * after Uri.parse and URI.create. Any two references compare equal and hash the same.
 */
package app.youtube

import com.nortavan.core.youtube.FAYouTube.Exception

class InvalidVideoUriException private constructor() : Exception("Invalid video url.") {

    companion object {

        @JvmField
        val instance = InvalidVideoUriException()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InvalidVideoUriException) return false

        return true
    }


    override fun hashCode(): Int {
        return 1805309305
    }


    override fun toString(): String {
        return "InvalidVideoUri"
    }

}
