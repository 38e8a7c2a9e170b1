/*
 * Turns any throwable from an HTTP call into a FAURLRequestException subtype and never returns
 * normally. Status exceptions carry the status code and the body text. Timeouts, unknown hosts and
 * TLS handshake failures map to their own types, and anything else is wrapped in Unexpected.
 */
package app.http

import java.net.UnknownHostException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.statement.bodyAsText

// Maps a failed call to the matching FAURLRequestException, reading the body text as the message
internal suspend fun mapError(exception: Throwable): Nothing {
    // Ktor's client, server and redirect exceptions all extend ResponseException, so they must be
    // matched before it. For example, a 404 ClientRequestException would otherwise become Response
    // instead of Client.
    when (exception) {
        is ClientRequestException -> {
            // Reading the body suspends, and UTF-8 is used only when the response declares no
            // charset.
            val response = exception.response
            throw Client(
                code = response.status.value,
                message = response.bodyAsText(Charsets.UTF_8)
            )
        }

        is ServerResponseException -> {
            val response = exception.response
            throw Server(
                code = response.status.value,
                message = response.bodyAsText(Charsets.UTF_8)
            )
        }

        is RedirectResponseException -> {
            val response = exception.response
            throw Redirect(
                code = response.status.value,
                message = response.bodyAsText(Charsets.UTF_8)
            )
        }

        is ResponseException -> {
            val response = exception.response
            throw Response(
                code = response.status.value,
                message = response.bodyAsText(Charsets.UTF_8)
            )
        }

        is HttpRequestTimeoutException -> throw Timeout

        is UnknownHostException -> throw Offline

        is javax.net.ssl.SSLHandshakeException -> throw SSLHandshakeException(exception.message)

        else -> throw Unexpected(exception = exception)
    }
}
