package app.database.entities

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Holds the performances whose areaId equals this area's id, each loaded with its details.
 */
data class AreaWithPerformances(
    @Embedded val area: Area,
    @Relation(entity = Performance::class, parentColumn = "id", entityColumn = "areaId")
    val performances: List<PerformanceWithDetails>
)
