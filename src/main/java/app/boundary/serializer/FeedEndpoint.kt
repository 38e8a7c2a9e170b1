package app.boundary.serializer

import android.net.Uri
import app.content.cache.UnableToConstructEndpointException
import app.http.RequestSessionHolder

/**
 * Builds the content backend's URIs on the session's base URL, a setting of the app:
 * events/{slug} and content/{slug}/{year}/{locale}/{apiVersion}.
 */
class FeedEndpoint {
    fun buildUri(key: ContentKey): Uri {
        val baseUrl = RequestSessionHolder.instance?.baseUrl
            ?: throw UnableToConstructEndpointException.UNABLE_TO_CONSTRUCT_ENDPOINT
        val builder = Uri.parse(baseUrl).buildUpon()
        when (key) {
            is Events -> builder.appendPath("events").appendPath(key.slug)
            is Content -> builder.appendPath("content").appendPath(key.slug).appendPath(key.year.toString())
                .appendPath("en").appendPath(key.apiVersion)
        }
        return builder.build()
    }
}
