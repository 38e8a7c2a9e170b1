package com.nortavan.core.foundation.requests

import androidx.annotation.Keep

/**
 * The app's request errors; the subclasses live in app.http. The message may be null.
 */
@Keep
abstract class FAURLRequestException(override val message: String?) : Exception(message)
