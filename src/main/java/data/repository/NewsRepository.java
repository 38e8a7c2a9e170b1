package data.repository;

import androidx.room.h_2;
import androidx.room.u_2;

import com.nortavan.core.database.FADatabase_Impl;

import app.agenda.ArticleQueryTask;
import app.agenda.DataLoader;
import app.agenda.NewsSource;

import holder.InstanceHolder;

import stream.QueryFlow;

import contract.Repository;

public final class NewsRepository implements Repository {
    public static final InstanceHolder lock;
    /**
     * Volatile, so a thread reading without the lock sees the repository only after it is fully
     * built.
     */
    public static volatile NewsRepository instance;
    public final NewsSource database;
    public final QueryFlow news;

    public NewsRepository(final NewsSource database) {
        this.database = database;
        final DataLoader dataLoader = (DataLoader) database;
        // Newest first. Rows with the same date have no defined order among them.
        this.news = h_2.a((FADatabase_Impl) dataLoader.source, new String[]{"news"}, new ArticleQueryTask(dataLoader, u_2.e(0, "SELECT * FROM news ORDER BY date DESC"), 2));
    }

    static {
        lock = new InstanceHolder(0);
    }
}
