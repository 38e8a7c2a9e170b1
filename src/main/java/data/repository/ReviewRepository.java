/*
 * Provides reviews, a Room flow of all reviews ordered newest first that is re-queried on any
 * change to the reviews table, and one process-wide instance handed out by instance.
 */
package data.repository;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import com.nortavan.core.database.FADatabase_Impl;

import app.agenda.DataLoader;
import app.agenda.EventQueryTask;
import dao.ReviewDao;

import holder.InstanceHolder;

import kotlinx.coroutines.flow.Flow;

import contract.Repository;

public final class ReviewRepository implements Repository {
    public static final InstanceHolder lock;
    public static volatile ReviewRepository instance;
    public final ReviewDao database;
    public final Flow reviews;

    public ReviewRepository(final ReviewDao database) {
        this.database = database;
        final DataLoader dataLoader = (DataLoader) database;
        // getClass() here only forces a NullPointerException when the DAO is null, before the
        // source field is read.
        dataLoader.getClass();
        this.reviews = CoroutinesRoom.createFlow((FADatabase_Impl) dataLoader.source, false, new String[]{"reviews"}, new EventQueryTask(dataLoader, RoomSQLiteQuery.acquire("SELECT * FROM reviews ORDER BY date DESC", 0), 1));
    }

    /** The shared repository, built on the first call under lock; later calls return it. */
    public static ReviewRepository instance(ReviewDao database) {
        ReviewRepository repository = instance;
        if (repository == null) {
            synchronized (lock) {
                // Reading instance again inside the lock stops a thread that waited here from
                // building a second repository; once one exists, a DAO passed on a later call is
                // ignored.
                repository = instance;
                if (repository == null) {
                    repository = new ReviewRepository(database);
                    instance = repository;
                }
            }
        }
        return repository;
    }

    static {
        lock = new InstanceHolder(0);
    }
}
