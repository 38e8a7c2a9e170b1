package dao

import app.database.entities.*
import kotlinx.coroutines.flow.Flow

/** Reads and writes of the Merchandise content (FADatabase.merchandiseDao()). */
interface MerchandiseDao {
    suspend fun insertMerchandise(merchandise: List<Merchandise>)
    suspend fun loadMerchandise(): List<Merchandise>
    suspend fun deleteMerchandise(merchandise: List<Merchandise>)
    fun merchandise(): Flow<List<Merchandise>>
}
