/*
 * Holds one performance's name, optional avatar and times, sort orders, MC flag, and area and day
 * ids.
 */
package app.database.entities

import java.util.Date

data class Performance(
    val id: Int,
    val name: String,
    val avatar: String?,
    val startTime: Date?,
    val endTime: Date?,
    val hasTime: Boolean,
    val sort: Int,
    val billingSort: Int,
    val isMC: Boolean,
    val areaId: Int,
    val dayId: Int
)
