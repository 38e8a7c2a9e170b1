package dao

import app.database.entities.Note

/** FADatabase.scheduledDao(); implemented by DataLoader (6). */
interface ScheduledDao {
    suspend fun write(scheduled: Note)
    suspend fun eliminate(scheduled: Note)
}
