/*
 * Holds the info and info-category DAOs and builds Room flows over them in its constructor;
 * infoGroups is kept as a field and lists distinct groups with their title and sort key. loadInfo
 * reads all info rows once as a suspend call instead of as a stream. Both DAOs must be DataLoader
 * instances, whose source field is the Room database that the flows and the query run on.
 */
package data.repository;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import com.nortavan.core.database.FADatabase_Impl;

import dao.InfoDao;
import app.agenda.DataLoader;
import app.agenda.GroupedTitleLoader;
import dao.InfoCategoryDao;
import app.agenda.ItemsQueryTask;
import kotlin.coroutines.Continuation;
import holder.InstanceHolder;

import kotlinx.coroutines.flow.Flow;

import contract.Repository;

public final class InfoRepository implements Repository, InfoLoads {
    public static final InstanceHolder lock;
    public static volatile InfoRepository instance;
    public final InfoDao database;
    public final InfoCategoryDao categories;
    public final Flow infoGroups;

    public InfoRepository(final InfoDao database, final InfoCategoryDao infoCategorySource) {
        this.database = database;
        this.categories = infoCategorySource;
        final DataLoader dataLoader = (DataLoader) database;
        CoroutinesRoom.createFlow((FADatabase_Impl) dataLoader.source, false, new String[]{"infoCategories", "info"}, new ItemsQueryTask(dataLoader, RoomSQLiteQuery.acquire("SELECT * FROM info", 0), 1));
        final DataLoader dataLoader2 = (DataLoader) infoCategorySource;
        CoroutinesRoom.createFlow((FADatabase_Impl) dataLoader2.source, false, new String[]{"info", "infoCategories"}, new GroupedTitleLoader(dataLoader2, RoomSQLiteQuery.acquire("SELECT * FROM infoCategories ORDER BY groupSort, infoCategories.sort, `group` ASC", 0), 2));
        // Only infoCategories is watched, so the group list emits again on category changes but
        // not on info edits; DISTINCT collapses categories that share a group, title and
        // groupSort.
        this.infoGroups = CoroutinesRoom.createFlow((FADatabase_Impl) dataLoader2.source, false, new String[]{"infoCategories"}, new GroupedTitleLoader(dataLoader2, RoomSQLiteQuery.acquire("SELECT DISTINCT `group`, groupTitle, groupSort FROM infoCategories ORDER BY groupSort, sort, `group` ASC", 0), 1));
    }

    public final Object loadInfo(final Continuation<? super java.util.List<app.database.entities.InfoWithCategory>> continuation) {
        final DataLoader dataLoader = (DataLoader) this.database;
        // Each call acquires a new query with no bind arguments; the CancellationSignal lets Room
        // stop the read if the calling coroutine is cancelled, and false means no transaction
        // wraps it.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM info", 0);
        final CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute((FADatabase_Impl) dataLoader.source, false, signal, new ItemsQueryTask(dataLoader, query, 0), continuation);
    }

    static {
        lock = new InstanceHolder(23);
    }
}
