package data.repository;

import base.Repository;
import holder.InstanceHolder;
import kotlinx.coroutines.flow.Flow;
import dao.VideoDao;

/**
 * Videos, newest first.
 */
public final class VideoRepository implements Repository {
    public static final InstanceHolder lock = new InstanceHolder(0);
    /**
     * Volatile, so a thread reading without the lock sees the repository only after it is fully
     * built.
     */
    public static volatile VideoRepository instance;
    public final VideoDao videos;
    public final Flow videosFlow;

    public VideoRepository(final VideoDao videos) {
        this.videos = videos;
        this.videosFlow = videos.videos();
    }

    public static VideoRepository instance(final VideoDao videos) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) instance = new VideoRepository(videos);
            }
        }
        return instance;
    }
}
