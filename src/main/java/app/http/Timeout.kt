package app.http

import com.nortavan.core.foundation.requests.FAURLRequestException

/**
 * A single shared instance, thrown for N_2 failures by both mappers.
 */
data object Timeout : FAURLRequestException("Timeout occurred")
