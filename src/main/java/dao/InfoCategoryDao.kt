/*
 * Suspend batch insert and delete of info category lists; it declares no read.
 */
package dao

import app.database.entities.InfoCategory

/** FADatabase.infoCategoryDao(); implemented by DataLoader (1). */
interface InfoCategoryDao {
    suspend fun insertCategories(categories: List<InfoCategory>)
    suspend fun deleteCategories(categories: List<InfoCategory>)
}
