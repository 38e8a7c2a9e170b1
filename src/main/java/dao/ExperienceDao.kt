/*
 * Suspend batch insert and delete of experience lists, plus a read returning every stored
 * experience.
 */
package dao

import app.database.entities.Experience

/** FADatabase.experienceDao(); implemented by c_2 (29). */
interface ExperienceDao {
    suspend fun insertExperiences(experiences: List<Experience>)
    suspend fun getAll(): List<Experience>
    suspend fun deleteExperiences(experiences: List<Experience>)
}
