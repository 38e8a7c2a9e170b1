package app.http

import io.ktor.http.Url

/**
 * Turns a request's URL text into the client's Url.
 */
object HostUrlService {
    fun parseUrl(url: String): Url = Url(url)
}
