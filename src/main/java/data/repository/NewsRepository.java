package data.repository;

import base.Repository;
import holder.InstanceHolder;
import kotlinx.coroutines.flow.Flow;
import dao.NewsDao;

/**
 * News for the news screen.
 */
public final class NewsRepository implements Repository {
    public static final InstanceHolder lock = new InstanceHolder(0);
    /**
     * Volatile, so a thread reading without the lock sees the repository only after it is fully
     * built.
     */
    public static volatile NewsRepository instance;
    public final NewsDao database;
    public final NewsDao news;
    public final Flow newsFlow;

    public NewsRepository(final NewsDao database) {
        this.database = database;
        this.news = database;
        // Newest first. Rows with the same date have no defined order among them.
        this.newsFlow = database.news();
    }
}
