package dao

import app.database.entities.Day

/** FADatabase.dayDao(); implemented by c_2 (28). */
interface DayDao {
    suspend fun insertDays(days: List<Day>)
    suspend fun deleteDays(days: List<Day>)
}
