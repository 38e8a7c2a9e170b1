package app.http

import com.nortavan.core.foundation.requests.FAURLRequestException

/**
 * Thrown by mapError for ClientRequestException failures, with the response status code.
 */
data class Client(
    val code: Int,
    override val message: String,
) : FAURLRequestException(message)
