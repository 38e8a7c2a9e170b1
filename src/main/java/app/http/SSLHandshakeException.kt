/*
 * Wraps a TLS handshake failure, keeping only its message, which may be null.
 */
package app.http

import com.nortavan.core.foundation.requests.FAURLRequestException

data class SSLHandshakeException(
    override val message: String?,
) : FAURLRequestException(message)
