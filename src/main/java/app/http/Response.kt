package app.http

import com.nortavan.core.foundation.requests.FAURLRequestException

/**
 * Thrown by mapError for a0_2 failures, with the response status code.
 */
data class Response(
    val code: Int,
    override val message: String,
) : FAURLRequestException(message)
