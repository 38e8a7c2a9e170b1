package data.repository;

import base.Repository;
import holder.InstanceHolder;
import kotlinx.coroutines.flow.Flow;
import dao.MerchandiseDao;
import dao.WishlistDao;

/**
 * Merchandise and the wishlist.
 */
public final class MerchandiseRepository implements Repository {
    public static final InstanceHolder lock = new InstanceHolder(0);
    /**
     * Volatile, so a thread reading without the lock sees the repository only after it is fully
     * built.
     */
    public static volatile MerchandiseRepository instance;
    public final MerchandiseDao database;
    public final WishlistDao wishlist;
    public final Flow merchandise;
    public final Flow wishlistFlow;

    public MerchandiseRepository(final MerchandiseDao database, final WishlistDao wishlist) {
        this.database = database;
        this.wishlist = wishlist;
        // Ties on sort fall back to articleId and then name, so items with equal sort values keep
        // a fixed order.
        this.merchandise = database.merchandise();
        this.wishlistFlow = wishlist.wishlist();
    }
}
