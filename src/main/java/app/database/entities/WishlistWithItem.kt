/*
 * Pairs a wishlist entry with a Merchandise item.
 */
package app.database.entities

data class WishlistWithItem(
    val wishlist: Wishlist,
    val item: Merchandise
)
