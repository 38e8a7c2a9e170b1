/*
 * Records a wishlist entry's item id, size and mutable quantity.
 */
package app.database.entities

data class Wishlist(
    val id: Int,
    val itemId: Int,
    var quantity: Int,
    val size: String
)
