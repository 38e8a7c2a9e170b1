package data.repository;

import androidx.room.h_2;
import androidx.room.u_2;

import com.nortavan.core.database.FADatabase_Impl;

import app.agenda.DataLoader;
import app.agenda.EventQueryTask;
import app.agenda.ReviewSource;

import sync.RepositoryLock;

import stream.QueryFlow;

import contract.Repository;

public final class ReviewRepository implements Repository {
    public static final RepositoryLock lock;
    /**
     * Volatile, so a thread reading without the lock sees the repository only after it is fully
     * built.
     */
    public static volatile ReviewRepository instance;
    public final ReviewSource database;
    public final QueryFlow reviews;

    public ReviewRepository(final ReviewSource database) {
        this.database = database;
        final DataLoader dataLoader = (DataLoader) database;
        // A null source fails here with NullPointerException.
        dataLoader.getClass();
        // Newest reviews first. Reviews with equal dates keep no defined order.
        this.reviews = h_2.a((FADatabase_Impl) dataLoader.source, new String[]{"reviews"}, new EventQueryTask(dataLoader, u_2.e(0, "SELECT * FROM reviews ORDER BY date DESC"), 1));
    }

    static {
        lock = new RepositoryLock();
    }
}
