/*
 * Pairs an area with the days that AreaDayJunction rows link to it, matching areaId to the area
 * and dayId to each day.
 */
package app.database.entities

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

data class AreaWithDays(
    @Embedded val area: Area,

    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(value = AreaDayJunction::class,
            parentColumn = "areaId",
            entityColumn = "dayId")
    )
    val days: List<Day>
)
