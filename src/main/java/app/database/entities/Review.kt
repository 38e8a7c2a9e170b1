/*
 * Holds a review's event, date, content, name and optional avatar.
 */
package app.database.entities

import java.util.Date

data class Review(
    val id: Int,
    val event: String,
    val date: Date,
    val content: String,
    val name: String,
    val avatar: String?
)
