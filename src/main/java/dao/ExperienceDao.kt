package dao

import app.database.entities.*
import kotlinx.coroutines.flow.Flow

/** Reads and writes of the Experience content (FADatabase.experienceDao()). */
interface ExperienceDao {
    suspend fun insertExperiences(experiences: List<Experience>)
    suspend fun loadExperiences(): List<Experience>
    suspend fun deleteExperiences(experiences: List<Experience>)
    fun experiences(): Flow<List<Experience>>
}
