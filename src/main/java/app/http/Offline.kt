/*
 * A single shared failure that both mappers throw when a host cannot be resolved.
 */
package app.http

import com.nortavan.core.foundation.requests.FAURLRequestException

data object Offline : FAURLRequestException("Device is offline")
