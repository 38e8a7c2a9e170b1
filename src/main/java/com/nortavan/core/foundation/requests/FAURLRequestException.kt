package com.nortavan.core.foundation.requests

import androidx.annotation.Keep

/**
 * Sealed, so subclasses must live in this package and module and a `when` over them can be
 * exhaustive.
 */
@Keep
sealed class FAURLRequestException(override val message: String) : Exception(message)
