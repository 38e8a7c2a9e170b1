/*
 * Connect failure exception that exposes an optional IOException as its cause.
 */
package app.net.errors

import java.io.IOException
import java.net.ConnectException

class ConnectCauseException(
    message : String,
    override val cause : IOException?
) : ConnectException(message)
