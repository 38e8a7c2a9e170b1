package data.repository;

import android.os.CancellationSignal;

import androidx.room.h_2;
import androidx.room.u_2;

import com.nortavan.core.database.FADatabase_Impl;

import app.agenda.ContentSerializers;
import app.agenda.DataLoader;
import app.agenda.GroupedTitleLoader;
import app.agenda.InfoCategorySource;
import app.agenda.ItemsQueryTask;
import app.boundary.serializer.RepositoryContinuationH;
import app.factory.ServiceFactory;

import stream.QueryFlow;

import contract.Repository;

public final class InfoRepository implements Repository {
    public static final ServiceFactory lock;
    /**
     * Volatile, so a thread reading without the lock sees the repository only after it is fully
     * built.
     */
    public static volatile InfoRepository instance;
    public final ContentSerializers database;
    public final InfoCategorySource categories;
    public final QueryFlow infoGroups;

    public InfoRepository(final ContentSerializers database, final InfoCategorySource infoCategorySource) {
        this.database = database;
        this.categories = infoCategorySource;
        // Both sources must be DataLoader instances, or these casts throw ClassCastException.
        final DataLoader dataLoader = (DataLoader) database;
        h_2.a((FADatabase_Impl) dataLoader.source, new String[]{"infoCategories", "info"}, new ItemsQueryTask(dataLoader, u_2.e(0, "SELECT * FROM info"), 1));
        final DataLoader dataLoader2 = (DataLoader) infoCategorySource;
        h_2.a((FADatabase_Impl) dataLoader2.source, new String[]{"info", "infoCategories"}, new GroupedTitleLoader(dataLoader2, u_2.e(0, "SELECT * FROM infoCategories ORDER BY groupSort, infoCategories.sort, `group` ASC"), 2));
        // DISTINCT gives one row per group, title and sort triple. A group stored with two titles
        // appears twice.
        this.infoGroups = h_2.a((FADatabase_Impl) dataLoader2.source, new String[]{"infoCategories"}, new GroupedTitleLoader(dataLoader2, u_2.e(0, "SELECT DISTINCT `group`, groupTitle, groupSort FROM infoCategories ORDER BY groupSort, sort, `group` ASC"), 1));
    }

    public final Object getInfo(final RepositoryContinuationH continuation) {
        final DataLoader dataLoader = (DataLoader) this.database;
        final u_2 query = u_2.e(0, "SELECT * FROM info");
        // A new signal per call, so cancelling one read leaves other reads running.
        final CancellationSignal signal = new CancellationSignal();
        return h_2.b((FADatabase_Impl) dataLoader.source, signal, new ItemsQueryTask(dataLoader, query, 0), continuation);
    }

    static {
        lock = new ServiceFactory(23);
    }
}
