package app.wishlist

import app.database.entities.Wishlist

suspend fun InsertItemCoroutine(
    viewModel: WishlistViewModel,
    item: Wishlist
) {
    // Inserts as given. It does not merge quantities the way upsertItem does.
    viewModel.wishlistDao.wishlist.insertItem(item)
}
