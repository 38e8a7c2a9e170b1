/*
 * Describes a video by its YouTube id, optional avatar, type, date and sort order.
 */
package app.database.entities

import java.util.Date

data class Video(
    val id: Int,
    val title: String,
    val youtubeId: String,
    val avatar: String?,
    val type: String?,
    val date: Date?,
    val sort: Int
)
