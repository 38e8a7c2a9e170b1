package com.nortavan.core.database.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Only a namespace for Boundary; the corners are not checked to be ordered.
 */
class Sitemap {
    /**
     * [Boundary] lưu trữ phạm vi sơ đồ
     */
    @Keep
    @Serializable
    data class Boundary(
        val southWest: Annotation.Coordinate,
        val northEast: Annotation.Coordinate
    )
}
