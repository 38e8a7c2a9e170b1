/*
 * Serializable rectangle given by its south-west and north-east corners, mapped to the
 * sw_coordinates and ne_coordinates fields.
 */
package com.nortavan.core.content.internal

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Boundary(
        @SerialName("sw_coordinates")
        val southWest: Coordinate,
        @SerialName("ne_coordinates")
        val northEast: Coordinate
)
