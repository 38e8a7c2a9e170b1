package app.http

import com.nortavan.core.foundation.requests.FAURLRequestException

/**
 * Thrown by mapError for RedirectResponseException failures, with the response status code.
 */
data class Redirect(
    val code: Int,
    override val message: String,
) : FAURLRequestException(message)
