package app.http

import com.nortavan.core.foundation.requests.FAURLRequestException

/**
 * Thrown by mapError for other ResponseException failures, with the response status code.
 */
data class Response(
    val code: Int,
    override val message: String,
) : FAURLRequestException(message)
