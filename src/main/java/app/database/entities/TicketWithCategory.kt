/*
 * Pairs one ticket with a ticket category.
 */
package app.database.entities

data class TicketWithCategory(
    val ticket: Ticket,
    val category: TicketCategory
)
