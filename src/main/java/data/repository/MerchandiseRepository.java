/*
 * Exposes two Room flows built at construction: merchandise, every product ordered by sort, then
 * articleId, then name, and wishlistFlow, every wishlist row loaded through CartQuery. Both DAOs
 * must be DataLoader instances; their source field gives the database each flow runs on.
 */
package data.repository;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import com.nortavan.core.database.FADatabase_Impl;

import app.agenda.CartQuery;
import app.agenda.DataLoader;
import dao.MerchandiseDao;
import app.agenda.ProductQueryCallable;
import dao.WishlistDao;

import holder.InstanceHolder;

import kotlinx.coroutines.flow.Flow;

import contract.Repository;

public final class MerchandiseRepository implements Repository {
    public static final InstanceHolder lock;
    public static volatile MerchandiseRepository instance;
    public final MerchandiseDao database;
    public final WishlistDao wishlist;
    public final Flow merchandise;
    public final Flow wishlistFlow;

    public MerchandiseRepository(final MerchandiseDao database, final WishlistDao wishlist) {
        this.database = database;
        this.wishlist = wishlist;
        final DataLoader dataLoader = (DataLoader) database;
        this.merchandise = CoroutinesRoom.createFlow((FADatabase_Impl) dataLoader.source, false, new String[]{"merchandise"}, new ProductQueryCallable(dataLoader, RoomSQLiteQuery.acquire("SELECT * FROM merchandise ORDER BY sort ASC, articleId ASC, name ASC", 0), 2));
        final DataLoader dataLoader2 = (DataLoader) wishlist;
        // Watching merchandise as well as wishlist makes this flow emit again when any merchandise
        // row changes, not only when a wishlist row is added or removed.
        this.wishlistFlow = CoroutinesRoom.createFlow((FADatabase_Impl) dataLoader2.source, false, new String[]{"merchandise", "wishlist"}, new CartQuery(dataLoader2, RoomSQLiteQuery.acquire("SELECT * FROM wishlist", 0), 1));
    }

    static {
        lock = new InstanceHolder(0);
    }
}
