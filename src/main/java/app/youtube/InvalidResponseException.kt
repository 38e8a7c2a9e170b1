/*
 * Single shared instance that the resolver throws in place of any FAURLRequestException from the
 * page request. Built once, so its stack trace shows where the instance was created, not each
 * throw.
 */
package app.youtube

import com.nortavan.core.youtube.FAYouTube.Exception

class InvalidResponseException private constructor() : Exception("Invalid youtube response.") {

    companion object {

        @JvmField
        val instance = InvalidResponseException()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InvalidResponseException) return false

        return true
    }


    override fun hashCode(): Int {
        return 313607881
    }

    override fun toString(): String {
        return "InvalidResponse"
    }

}
