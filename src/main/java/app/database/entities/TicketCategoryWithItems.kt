/*
 * Groups a ticket category with a mutable list of its tickets.
 */
package app.database.entities

data class TicketCategoryWithItems(
    val category: TicketCategory,
    val items: ArrayList<Ticket>
)
