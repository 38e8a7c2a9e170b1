/*
 * Sealed exception base; its optional message is also handed to Exception.
 */
package com.nortavan.core.youtube

import androidx.annotation.Keep

@Keep
sealed class FAYouTubeException(
    override val message: String? = null
) : Exception(message)
