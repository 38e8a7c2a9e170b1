package dao

import app.database.entities.*
import kotlinx.coroutines.flow.Flow

/** Reads and writes of the Scheduled content (FADatabase.scheduledDao()). */
interface ScheduledDao {
    suspend fun insert(scheduled: Note)
    suspend fun delete(scheduled: Note)
    fun scheduled(): Flow<List<Note>>
}
