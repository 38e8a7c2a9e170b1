/*
 * Serializable latitude and longitude pair, kept intact by shrinkers through @Keep.
 */
package com.nortavan.core.content.internal

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Coordinate(
    val lat: Double,
    val lng: Double
)
