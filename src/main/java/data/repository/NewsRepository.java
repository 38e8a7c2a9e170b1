/*
 * Turns a NewsDao into one Room flow, news, holding every news row newest first by date; Room
 * re-runs the query and emits again whenever the news table changes.
 */
package data.repository;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import com.nortavan.core.database.FADatabase_Impl;

import app.agenda.ArticleQueryTask;
import app.agenda.DataLoader;
import dao.NewsDao;

import holder.InstanceHolder;

import kotlinx.coroutines.flow.Flow;

import contract.Repository;

public final class NewsRepository implements Repository {
    public static final InstanceHolder lock;
    public static volatile NewsRepository instance;
    public final NewsDao database;
    public final Flow news;

    public NewsRepository(final NewsDao database) {
        this.database = database;
        // A NewsDao that is not a DataLoader fails this cast with ClassCastException; its source
        // field is the database that is queried.
        final DataLoader dataLoader = (DataLoader) database;
        this.news = CoroutinesRoom.createFlow((FADatabase_Impl) dataLoader.source, false, new String[]{"news"}, new ArticleQueryTask(dataLoader, RoomSQLiteQuery.acquire("SELECT * FROM news ORDER BY date DESC", 0), 2));
    }

    static {
        lock = new InstanceHolder(0);
    }
}
