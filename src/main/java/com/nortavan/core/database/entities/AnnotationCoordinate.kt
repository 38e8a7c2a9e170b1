package com.nortavan.core.database.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Only a namespace for Coordinate; latitude and longitude are not range-checked.
 */
class Annotation {
    /**
     * [Coordinate] lưu trữ toạ độ điểm ghi chú
     */
    @Keep
    @Serializable
    data class Coordinate(
        val latitude: Double,
        val longitude: Double
    )
}
