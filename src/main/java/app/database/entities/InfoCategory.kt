package app.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row in "info_category"; a plain class, and image is its only nullable column.
 */
@Entity(tableName = "info_category")
class InfoCategory(
    @PrimaryKey val id: Int,
    val title: String,
    val group: String,
    val sort: Int,
    val image: String?,
    val status: Int
)
