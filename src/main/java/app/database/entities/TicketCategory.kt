/*
 * Holds a ticket category's id, title and sort position.
 */
package app.database.entities

data class TicketCategory(val id: Int, val title: String, val sort: Int)
