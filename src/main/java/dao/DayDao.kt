package dao

import app.database.entities.*
import kotlinx.coroutines.flow.Flow

/** Reads and writes of the Day content (FADatabase.dayDao()). */
interface DayDao {
    suspend fun insertDays(days: List<Day>)
    suspend fun loadDays(): List<Day>
    suspend fun deleteDays(days: List<Day>)
    fun days(): Flow<List<Day>>
}
