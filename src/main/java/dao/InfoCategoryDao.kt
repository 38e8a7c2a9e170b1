package dao

import app.database.entities.*
import kotlinx.coroutines.flow.Flow

/** Reads and writes of the InfoCategory content (FADatabase.infoCategoryDao()). */
interface InfoCategoryDao {
    suspend fun insertInfoCategories(categories: List<InfoCategory>)
    suspend fun loadInfoCategories(): List<InfoCategory>
    suspend fun deleteInfoCategories(categories: List<InfoCategory>)
    fun categoriesWithItems(): Flow<List<InfoCategoryWithItems>>
}
