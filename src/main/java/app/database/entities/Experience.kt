/*
 * Room row in the experiences table, keyed by id, holding a name, content, price, store link, sort
 * value and an image that may be null.
 */
package app.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "experiences")
data class Experience(@PrimaryKey val id: Int,
                      val name: String,
                      val content: String,
                      val price: Double,
                      val image: String?,
                      val from: Boolean,
                      val ticketsOnly: Boolean,
                      val storeLink: String,
                      val sort: Int)
