/*
 * Room row in the merchandise table, keyed by id, with an articleId string, a price, a sort value
 * and lists of images and sizes; content and shopLink may be null.
 */
package app.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "merchandise")
data class Merchandise(@PrimaryKey val id: Int,
                       val articleId: String,
                       val name: String,
                       val content: String?,
                       val images: List<String>,
                       val price: Double,
                       val sizes: List<String>,
                       val gender: String,
                       val shopLink: String?,
                       val sort: Int)
