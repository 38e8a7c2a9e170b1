package dao

import app.database.entities.*
import kotlinx.coroutines.flow.Flow

/** Reads and writes of the Favorite content (FADatabase.favoriteDao()). */
interface FavoriteDao {
    suspend fun insert(favorite: Favorite)
    suspend fun delete(favorite: Favorite)
    fun favorites(): Flow<List<Favorite>>
    fun favoriteArtists(): Flow<List<Favorite>>
    fun favoritePerformances(): Flow<List<Favorite>>
}
