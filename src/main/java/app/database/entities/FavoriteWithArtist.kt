/*
 * Pairs a favorite with the artist whose id equals its artistId.
 */
package app.database.entities

import androidx.room.Embedded
import androidx.room.Relation

data class FavoriteWithArtist(
    @Embedded
    val favorite: Favorite,
    @Relation(parentColumn = "artistId", entityColumn = "id")
    val artist: Artist
)
