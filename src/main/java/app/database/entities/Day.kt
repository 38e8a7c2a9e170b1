/*
 * Room row in the days table, keyed by id; dateFormat, startTime and endTime may be null.
 */
package app.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "days")
data class Day(
    @PrimaryKey val id: Int,
    val name: String,
    val date: Date,
    val dateFormat: String?,
    val startTime: Date?,
    val endTime: Date?,
    val isDefault: Boolean
)
