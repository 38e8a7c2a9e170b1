package app.wishlist

import app.database.entities.Wishlist

suspend fun RemoveItemCoroutine(
    viewModel: WishlistViewModel,
    item: Wishlist
) {
    // Removes the entry from the wishlist, whatever its quantity.
    viewModel.wishlistDao.wishlist.delete(item)
}
