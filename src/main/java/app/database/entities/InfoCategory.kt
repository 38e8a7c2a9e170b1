package app.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row in "infoCategories"; a plain class, and groupTitle is its only nullable column.
 */
@Entity(tableName = "infoCategories")
class InfoCategory(
    @PrimaryKey val id: Int,
    val title: String,
    val group: String,
    val groupSort: Int,
    val groupTitle: String?,
    val sort: Int
)
