package data.repository;

import androidx.room.h_2;
import androidx.room.u_2;

import com.nortavan.core.database.FADatabase_Impl;

import app.agenda.DataLoader;
import app.agenda.VideoListQuery;
import app.agenda.VideoSource;

import holder.InstanceHolder;

import stream.QueryFlow;

import contract.Repository;

public final class VideoRepository implements Repository {
    public static final InstanceHolder lock;
    /**
     * Volatile, so a thread reading without the lock sees the repository only after it is fully
     * built.
     */
    public static volatile VideoRepository instance;
    public final VideoSource database;
    public final QueryFlow videos;

    public VideoRepository(final VideoSource database) {
        this.database = database;
        final DataLoader dataLoader = (DataLoader) database;
        dataLoader.getClass();
        // Newest videos first. Videos with equal dates have no set order among them.
        this.videos = h_2.a((FADatabase_Impl) dataLoader.source, new String[]{"videos"}, new VideoListQuery(dataLoader, u_2.e(0, "SELECT * FROM videos ORDER BY date DESC"), 1));
    }

    static {
        lock = new InstanceHolder(0);
    }
}
