/*
 * Socket timeout exception that exposes an optional IOException as its cause.
 */
package app.net.errors

import java.io.IOException
import java.net.SocketTimeoutException

class TimeoutCauseException(
    message : String,
    override val cause : IOException?
) : SocketTimeoutException(message)
