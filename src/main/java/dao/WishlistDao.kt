package dao

import app.database.entities.*
import kotlinx.coroutines.flow.Flow

/** Reads and writes of the Wishlist content (FADatabase.wishlistDao()). */
interface WishlistDao {
    suspend fun getWishlistItem(itemId: Int, size: String): Wishlist?
    suspend fun upsert(wishlist: Wishlist)
    suspend fun delete(wishlist: Wishlist)
    fun wishlist(): Flow<List<WishlistWithItem>>
}
