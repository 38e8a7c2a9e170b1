/*
 * Suspend batch insert and delete of ticket category lists; it declares no read.
 */
package dao

import app.database.entities.TicketCategory

/** FADatabase.ticketCategoryDao(); implemented by DataLoader (8). */
interface TicketCategoryDao {
    suspend fun insertCategories(categories: List<TicketCategory>)
    suspend fun deleteCategories(categories: List<TicketCategory>)
}
