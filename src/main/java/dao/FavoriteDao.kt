/*
 * Suspend add and remove of a single Favorite per call.
 */
package dao

import app.database.entities.Favorite

/** FADatabase.favoriteDao(); implemented by DataLoader (0). */
interface FavoriteDao {
    suspend fun appendNew(favorite: Favorite)
    suspend fun eliminate(favorite: Favorite)
}
