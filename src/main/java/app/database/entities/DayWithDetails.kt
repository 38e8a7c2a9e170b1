package app.database.entities

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/** related data */
data class DayWithDetails(
    @Embedded val day: Day,
    @Relation(entity = Area::class, parentColumn = "id", entityColumn = "id",
            associateBy = Junction(value = AreaDayJunction::class,
                    parentColumn = "dayId", entityColumn = "areaId"))
    val areas: List<Area>,
    /** all performances of the given [day] */
    @Relation(entity = Performance::class, parentColumn = "id", entityColumn = "dayId")
    val performances: List<PerformanceWithDetails>
)
