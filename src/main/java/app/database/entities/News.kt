/*
 * Room row in the news table, keyed by id; thumbnail, avatar, type and date may be null.
 */
package app.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "news")
data class News(
    @PrimaryKey val id: Int, val title: String, val content: String,
    val thumbnail: String?, val avatar: String?, val type: String?,
    val date: Date?
)
