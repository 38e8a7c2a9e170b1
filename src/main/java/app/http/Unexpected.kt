/*
 * Catch-all failure that keeps the original throwable and reuses its message.
 */
package app.http

import com.nortavan.core.foundation.requests.FAURLRequestException

data class Unexpected(
    val exception: Throwable,
) : FAURLRequestException(exception.message)
