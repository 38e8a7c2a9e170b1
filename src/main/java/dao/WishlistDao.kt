/*
 * Suspend access to one wishlist row at a time: a lookup by item id and size that returns null
 * when nothing matches, an upsert and a delete.
 */
package dao

import app.database.entities.Wishlist
import app.database.entities.WishlistWithItem

/** FADatabase.wishlistDao(); implemented by DataLoader (11). */
interface WishlistDao {
    suspend fun getWishlistItem(itemId: Int, size: String): WishlistWithItem?
    suspend fun upsert(wishlist: Wishlist)
    suspend fun delete(wishlist: Wishlist)
}
