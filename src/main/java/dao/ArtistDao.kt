package dao

import app.database.entities.*
import kotlinx.coroutines.flow.Flow

/** Reads and writes of the Artist content (FADatabase.artistDao()). */
interface ArtistDao {
    suspend fun insertArtists(artists: List<Artist>)
    suspend fun loadArtists(): List<Artist>
    suspend fun deleteArtists(artists: List<Artist>)
}
