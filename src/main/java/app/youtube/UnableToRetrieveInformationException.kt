/*
 * Single shared instance, thrown when the fetched page holds no player response, and also used by
 * the resolver in place of any exception that is neither a FAURLRequestException nor a library
 * YouTube exception.
 */
package app.youtube

import com.nortavan.core.youtube.FAYouTube.Exception

class UnableToRetrieveInformationException private constructor() :
    Exception("Unable to retrieve information.") {

    companion object {

        @JvmField
        val instance = UnableToRetrieveInformationException()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnableToRetrieveInformationException) return false

        return true
    }


    override fun hashCode(): Int {
        return 1480364307
    }

    override fun toString(): String {
        return "UnableToRetrieveInformation"
    }

}
