package app.http

import com.nortavan.core.foundation.requests.FAURLRequestSession

/**
 * Holds the session that FAURLRequestSession.create registered.
 */
object RequestSessionHolder {
    @Volatile
    var instance: FAURLRequestSession? = null
}
