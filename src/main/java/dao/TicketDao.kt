/*
 * Suspend batch insert and delete of ticket lists, with no read.
 */
package dao

import app.database.entities.Ticket

/** FADatabase.ticketDao(); implemented by DataLoader (9). */
interface TicketDao {
    suspend fun insertTickets(tickets: List<Ticket>)
    suspend fun deleteTickets(tickets: List<Ticket>)
}
