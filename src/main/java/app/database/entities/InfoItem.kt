package app.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row in "info_items"; a plain class, so it has no generated equals or copy.
 */
@Entity(tableName = "info_items")
class InfoItem(@PrimaryKey val id: Int,
               val sort: Int,
               val kind: Int,
               val title: String,
               val content: String)
