package app.http

import com.nortavan.core.foundation.requests.FAURLRequestException

/**
 * Thrown by mapError for c0_2 failures, with the response status code.
 */
data class Server(
    val code: Int,
    override val message: String,
) : FAURLRequestException(message)
