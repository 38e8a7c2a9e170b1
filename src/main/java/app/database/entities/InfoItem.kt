package app.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row in "info"; a plain class, so it has no generated equals or copy.
 */
@Entity(tableName = "info")
class InfoItem(@PrimaryKey val id: Int,
               val sort: Int,
               val categoryId: Int,
               val title: String,
               val content: String)
