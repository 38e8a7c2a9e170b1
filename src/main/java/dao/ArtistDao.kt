/*
 * Suspend batch insert and delete of artist lists, plus a read of every artist.
 */
package dao

import app.database.entities.Artist

/** FADatabase.artistDao(); implemented by c_2 (27). */
interface ArtistDao {
    suspend fun insertArtists(artists: List<Artist>)
    suspend fun getAll(): List<Artist>
    suspend fun deleteArtists(artists: List<Artist>)
}
