package app.agenda;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import com.nortavan.core.database.FADatabase_Impl;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * The DAO methods that several DataLoader roles share under one name (getAll for merchandise,
 * news, reviews, sitemaps and videos; insertCategories and deleteCategories for info and ticket
 * categories). Their Kotlin declarations differ only in type arguments, so one raw method here
 * serves them all and picks the role by DataLoader.type.
 */
public abstract class DatabaseHolder implements dao.MerchandiseDao, dao.NewsDao, dao.ReviewDao, dao.SitemapDao,
        dao.VideoDao, dao.InfoCategoryDao, dao.TicketCategoryDao {

    public Object getAll(Continuation continuation) {
        DataLoader dao = (DataLoader) this;
        FADatabase_Impl database = (FADatabase_Impl) dao.source;
        CancellationSignal signal = new CancellationSignal();
        switch (dao.type) {
            case 3:
                return CoroutinesRoom.execute(database, true, signal, new ProductQueryCallable(dao, RoomSQLiteQuery.acquire("SELECT * FROM merchandise ORDER BY sort ASC, articleId ASC, name ASC", 0), 1), continuation);
            case 4:
                return CoroutinesRoom.execute(database, true, signal, new ArticleQueryTask(dao, RoomSQLiteQuery.acquire("SELECT * FROM news ORDER BY date DESC", 0), 1), continuation);
            case 5:
                return CoroutinesRoom.execute(database, true, signal, new EventQueryTask(dao, RoomSQLiteQuery.acquire("SELECT * FROM reviews ORDER BY date DESC", 0), 0), continuation);
            case 7:
                return CoroutinesRoom.execute(database, true, signal, new SitemapQueryCallable(dao, RoomSQLiteQuery.acquire("SELECT * FROM sitemaps", 0), 1), continuation);
            default:
                return CoroutinesRoom.execute(database, true, signal, new VideoListQuery(dao, RoomSQLiteQuery.acquire("SELECT * FROM videos ORDER BY date DESC", 0), 0), continuation);
        }
    }

    public Object insertCategories(List categories, Continuation continuation) {
        return writeCategories(categories, 1, continuation);
    }

    public Object deleteCategories(List categories, Continuation continuation) {
        return writeCategories(categories, 0, continuation);
    }

    /** Info categories (type 1) have a delete adapter as loader; ticket categories (type 8) an update/delete one. */
    private Object writeCategories(List categories, int kind, Continuation continuation) {
        DataLoader dao = (DataLoader) this;
        FADatabase_Impl database = (FADatabase_Impl) dao.source;
        ArrayList list = new ArrayList(categories);
        if (dao.type == 1) {
            return CoroutinesRoom.execute(database, true, new ListWriteTask(dao, list, kind), continuation);
        }
        return CoroutinesRoom.execute(database, true, new ListWriteAction(dao, list, kind), continuation);
    }
}
