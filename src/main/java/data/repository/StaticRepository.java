/*
 * Exposes settings, a Room flow of the static row with id 1 that is re-queried whenever the static
 * table changes, with LIMIT 1 keeping the result to at most one row. instance gives one shared
 * repository built under lock.
 */
package data.repository;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import com.nortavan.core.database.FADatabase_Impl;

import app.agenda.Marker;
import holder.InstanceHolder;
import app.ui5.VariantHolder;
import ui.subtitle.StatementCallable;

import kotlinx.coroutines.flow.Flow;

import contract.Repository;

public final class StaticRepository implements Repository {
    public static final InstanceHolder lock;
    public static volatile StaticRepository instance;
    public final Marker database;
    public final Flow settings;

    public StaticRepository(final Marker database) {
        this.database = database;
        // The Marker passed in must be a VariantHolder; its left field is the database the query
        // runs on, and a null Marker fails at getClass().
        final VariantHolder variantHolder = (VariantHolder) database;
        variantHolder.getClass();
        this.settings = CoroutinesRoom.createFlow((FADatabase_Impl) variantHolder.left, false, new String[]{"static"}, new StatementCallable(variantHolder, 13, RoomSQLiteQuery.acquire("SELECT * FROM static WHERE id = 1 LIMIT 1", 0)));
    }

    /** The shared repository, built on the first call under lock; later calls return it. */
    public static StaticRepository instance(Marker database) {
        StaticRepository repository = instance;
        if (repository == null) {
            synchronized (lock) {
                // Re-read under the lock so only one thread constructs the repository; a Marker
                // passed after that is ignored.
                repository = instance;
                if (repository == null) {
                    repository = new StaticRepository(database);
                    instance = repository;
                }
            }
        }
        return repository;
    }

    static {
        lock = new InstanceHolder(25);
    }
}
