/*
 * Holds a ticket's title, optional content, price, sort order, status, from flag and category id.
 */
package app.database.entities

data class Ticket(
    val id: Int,
    val title: String,
    val content: String?,
    val price: Double,
    val sort: Int,
    val status: TicketStatus,
    val from: Boolean,
    val categoryId: Int
)
