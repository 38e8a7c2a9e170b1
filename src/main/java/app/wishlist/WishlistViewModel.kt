/*
 * Pulls three repositories from the database, exposes their flows to the UI, and writes wishlist
 * entries through wishlistDao.
 */
package app.wishlist

import androidx.lifecycle.ViewModel
import app.database.entities.Wishlist
import com.nortavan.core.database.FADatabase
import data.repository.ExperienceRepository
import data.repository.MerchandiseRepository
import data.repository.TicketRepository

class WishlistViewModel(
    database: FADatabase
) : ViewModel() {

    val wishlistDao = database.repository<MerchandiseRepository>()
    val sizeDao = database.repository<ExperienceRepository>()
    val cartDao = database.repository<TicketRepository>()

    val cartFlow = cartDao.tickets
    val sizesFlow = sizeDao.experiences
    val wishlistFlow = wishlistDao.merchandise
    val countFlow = wishlistDao.wishlistFlow

    // Adds the quantity to an existing entry for this item and size, or creates a new entry.
    suspend fun upsertItem(
        itemID: Int,
        sizeLabel: String,
        quantity: Int,
    ): Boolean {

        val itemCount = wishlistDao.wishlist.getWishlistItem(itemID, sizeLabel)

        // An existing entry is changed in place, so a quantity of 2 plus 3 is saved as 5;
        // otherwise a new entry is built with id 0.
        val existing = itemCount?.wishlist?.also { it.quantity += quantity }
        val wishlist = existing ?: Wishlist(size = sizeLabel, id = 0, itemId = itemID, quantity = quantity)
        // Failures from the upsert are printed and reported as false instead of being thrown to
        // the caller.
        return try {
            wishlistDao.wishlist.upsert(wishlist)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
