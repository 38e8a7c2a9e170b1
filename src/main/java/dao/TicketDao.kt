package dao

import app.database.entities.*
import kotlinx.coroutines.flow.Flow

/** Reads and writes of the Ticket content (FADatabase.ticketDao()). */
interface TicketDao {
    suspend fun insertTickets(tickets: List<Ticket>)
    suspend fun loadTickets(): List<Ticket>
    suspend fun deleteTickets(tickets: List<Ticket>)
}
