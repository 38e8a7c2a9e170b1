/*
 * A serializable singleton with no fields that code shrinking keeps.
 */
package com.nortavan.core.foundation.requests

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Keep
@Serializable
data object Empty
