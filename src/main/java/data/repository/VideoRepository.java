/*
 * Gives videos, a Room flow of every video newest first by date that re-runs whenever the videos
 * table changes, and instance, which returns one shared repository created under lock.
 */
package data.repository;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import com.nortavan.core.database.FADatabase_Impl;

import app.agenda.DataLoader;
import app.agenda.VideoListQuery;
import dao.VideoDao;

import holder.InstanceHolder;

import kotlinx.coroutines.flow.Flow;

import contract.Repository;

public final class VideoRepository implements Repository {
    public static final InstanceHolder lock;
    public static volatile VideoRepository instance;
    public final VideoDao database;
    public final Flow videos;

    public VideoRepository(final VideoDao database) {
        this.database = database;
        // The VideoDao must be a DataLoader, else ClassCastException; getClass() then fails fast
        // with NullPointerException if it is null.
        final DataLoader dataLoader = (DataLoader) database;
        dataLoader.getClass();
        this.videos = CoroutinesRoom.createFlow((FADatabase_Impl) dataLoader.source, false, new String[]{"videos"}, new VideoListQuery(dataLoader, RoomSQLiteQuery.acquire("SELECT * FROM videos ORDER BY date DESC", 0), 1));
    }

    /** The shared repository, built on the first call under lock; later calls return it. */
    public static VideoRepository instance(VideoDao database) {
        VideoRepository repository = instance;
        if (repository == null) {
            synchronized (lock) {
                // Re-reading the volatile field inside the lock keeps a second waiting thread from
                // building another repository; the DAO passed on later calls is ignored.
                repository = instance;
                if (repository == null) {
                    repository = new VideoRepository(database);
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
