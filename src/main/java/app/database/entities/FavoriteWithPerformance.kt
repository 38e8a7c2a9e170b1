/*
 * Pairs a favorite with the performance whose id equals its performanceId, loaded with its
 * details.
 */
package app.database.entities

import androidx.room.Embedded
import androidx.room.Relation

data class FavoriteWithPerformance(
    @Embedded val favorite: Favorite,
    @Relation(entity = Performance::class, parentColumn = "performanceId", entityColumn = "id")
    val performance: PerformanceWithDetails
)
