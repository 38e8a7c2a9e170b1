/*
 * Single shared instance, thrown by the resolver when the player response lacks streaming data or
 * an HLS manifest URL; equality is by type and the hash is fixed.
 */
package app.youtube

import com.nortavan.core.youtube.FAYouTube.Exception

class HlsNotFoundException private constructor() : Exception("Hls manifest missing.") {

    companion object {

        @JvmField
        val instance = HlsNotFoundException()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HlsNotFoundException) return false

        return true
    }


    override fun hashCode(): Int {
        return 2128708975
    }

    override fun toString(): String {
        return "HlsNotFound"
    }

}
