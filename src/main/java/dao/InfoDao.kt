package dao

import app.database.entities.*
import kotlinx.coroutines.flow.Flow

/** Reads and writes of the Info content (FADatabase.infoDao()). */
interface InfoDao {
    suspend fun insertItems(items: List<InfoItem>)
    suspend fun loadInfo(): List<InfoItem>
    suspend fun deleteItems(items: List<InfoItem>)
}
