/*
 * Room row in favorites; id defaults to 0 so Room generates it on insert, and both target ids may
 * be null.
 */
package app.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "favorites")
data class Favorite(@PrimaryKey(autoGenerate = true) val id: Int = 0,
                    val artistId: Int? = null, val performanceId: Int?)
