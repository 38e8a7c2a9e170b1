/*
 * Loads a favorite with the artist matching artistId and the detailed performance matching
 * performanceId; either may be absent.
 */
package app.database.entities

import androidx.room.Embedded
import androidx.room.Relation

data class FavoriteWithDetails(
    @Embedded
    val favorite: Favorite,
    @Relation(parentColumn = "artistId", entityColumn = "id")
    val artist: Artist?,
    @Relation(entity = Performance::class, parentColumn = "performanceId", entityColumn = "id")
    val performance: PerformanceWithDetails?
)
