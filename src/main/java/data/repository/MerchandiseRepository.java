package data.repository;

import androidx.room.h_2;
import androidx.room.u_2;

import com.nortavan.core.database.FADatabase_Impl;

import app.agenda.CartQuery;
import app.agenda.DataLoader;
import app.agenda.MerchandiseSource;
import app.agenda.ProductQueryCallable;
import app.agenda.WishlistSource;

import sync.RepositoryLock;

import stream.QueryFlow;

import contract.Repository;

public final class MerchandiseRepository implements Repository {
    public static final RepositoryLock lock;
    /**
     * Volatile, so a thread reading without the lock sees the repository only after it is fully
     * built.
     */
    public static volatile MerchandiseRepository instance;
    public final MerchandiseSource database;
    public final WishlistSource wishlist;
    public final QueryFlow merchandise;
    public final QueryFlow wishlistFlow;

    public MerchandiseRepository(final MerchandiseSource database, final WishlistSource wishlist) {
        this.database = database;
        this.wishlist = wishlist;
        final DataLoader dataLoader = (DataLoader) database;
        // Ties on sort fall back to articleId and then name, so items with equal sort values keep
        // a fixed order.
        this.merchandise = h_2.a((FADatabase_Impl) dataLoader.source, new String[]{"merchandise"}, new ProductQueryCallable(dataLoader, u_2.e(0, "SELECT * FROM merchandise ORDER BY sort ASC, articleId ASC, name ASC"), 2));
        final DataLoader dataLoader2 = (DataLoader) wishlist;
        // Lists merchandise as well as the queried wishlist table.
        this.wishlistFlow = h_2.a((FADatabase_Impl) dataLoader2.source, new String[]{"merchandise", "wishlist"}, new CartQuery(dataLoader2, u_2.e(0, "SELECT * FROM wishlist"), 1));
    }

    static {
        lock = new RepositoryLock();
    }
}
