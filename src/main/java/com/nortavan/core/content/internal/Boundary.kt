package com.nortavan.core.content.internal

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Area bounded by its south-west and north-east corners.
 */
@Serializable
@Keep
data class Boundary(
        val southWest: Coordinate,
        val northEast: Coordinate
)
