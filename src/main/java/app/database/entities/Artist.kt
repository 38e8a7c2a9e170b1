/*
 * Room row in the artists table, keyed by id; avatar may be null.
 */
package app.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "artists")
data class Artist(@PrimaryKey val id: Int, val name: String, val avatar: String?, val isMC: Boolean)
