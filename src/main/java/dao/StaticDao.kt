package dao

import app.database.entities.*
import kotlinx.coroutines.flow.Flow

/** Reads and writes of the Static content (FADatabase.staticDao()). */
interface StaticDao {
    suspend fun insert(page: Static)
    fun page(): Flow<Static?>
}
