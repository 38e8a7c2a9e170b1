package dao

import app.database.entities.*
import kotlinx.coroutines.flow.Flow

/** Reads and writes of the TicketCategory content (FADatabase.ticketCategoryDao()). */
interface TicketCategoryDao {
    suspend fun insertCategories(categories: List<TicketCategory>)
    suspend fun loadTicketCategories(): List<TicketCategory>
    suspend fun deleteCategories(categories: List<TicketCategory>)
    fun categoriesWithTickets(): Flow<List<TicketCategoryWithItems>>
}
