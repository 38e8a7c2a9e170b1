/*
 * Pairs an HTTP status with an optional API error, whose message becomes the exception message.
 */
package app.api

import com.nortavan.idt.membership.core.request.APIStatusException
import io.ktor.http.HttpStatusCode

data class InvalidStatusCode(
        val code: HttpStatusCode,
        val error: APIStatusException?
) : RequestException(
        error?.message)
