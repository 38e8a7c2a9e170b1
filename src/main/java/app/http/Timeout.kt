package app.http

import com.nortavan.core.foundation.requests.FAURLRequestException

/**
 * A single shared instance, thrown for HttpRequestTimeoutException failures by both mappers.
 */
data object Timeout : FAURLRequestException("Timeout occurred")
