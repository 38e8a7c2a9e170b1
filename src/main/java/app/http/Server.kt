package app.http

import com.nortavan.core.foundation.requests.FAURLRequestException

/**
 * Thrown by mapError for ServerResponseException failures, with the response status code.
 */
data class Server(
    val code: Int,
    override val message: String,
) : FAURLRequestException(message)
