package com.nortavan.core.braze

import androidx.annotation.Keep

/**
 * A connector to the Braze SDK.
 */
class FABrazeConnector {

    /**
     * Abstract Exception class that extends the builtin Exception.
     */
    @Keep
    abstract class Exception(
        message: String
    ) : kotlin.Exception(message)
}
