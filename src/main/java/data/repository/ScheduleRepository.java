package data.repository;

import android.os.CancellationSignal;

import androidx.room.h_2;
import androidx.room.u_2;

import com.google.firebase.messaging.z_2;
import com.nortavan.core.database.FADatabase_Impl;

import app.agenda.AgendaLoader;
import app.agenda.ArtistPerformanceLoader;
import app.agenda.ArtistQuery;
import app.agenda.ArtistSource;
import app.agenda.AreaSource;
import app.agenda.DataLoader;
import app.agenda.EventLoadTask;
import app.agenda.FavoriteSource;
import app.agenda.HostQuery;
import app.agenda.PerformanceSource;
import app.agenda.ScheduleDatabase;
import app.agenda.ScheduledSource;
import app.factory.ServiceFactory;
import app.youtube.ThumbnailUrls;
import ui.subtitle.StatementCallable;

import stream.QueryFlow;

import contract.Repository;

/**
 * Builds flows for days and for performances, and keeps every source it was given.
 */
public final class ScheduleRepository implements Repository {
    public static final ServiceFactory lock;
    /**
     * Volatile, so a thread reading without the lock sees the repository only after it is fully
     * built.
     */
    public static volatile ScheduleRepository instance;
    public final ScheduleDatabase database;
    public final AreaSource areas;
    public final ArtistSource artists;
    public final PerformanceSource performances;
    public final FavoriteSource favorites;
    public final ScheduledSource scheduled;
    public final QueryFlow days;
    public final QueryFlow performanceList;

    public ScheduleRepository(final ScheduleDatabase database, final AreaSource areas, final ArtistSource artists, final PerformanceSource performances, final FavoriteSource favorites, final ScheduledSource scheduled) {
        this.database = database;
        this.areas = areas;
        this.artists = artists;
        this.performances = performances;
        this.favorites = favorites;
        this.scheduled = scheduled;
        // Each source must be its own concrete type, or its cast throws ClassCastException. Each
        // getClass() call throws NullPointerException at once if that source is null.
        final com.google.android.gms.internal.measurement.c_2 dayDao = (com.google.android.gms.internal.measurement.c_2) database;
        dayDao.getClass();
        // Names all eight related tables, both junction tables among them, not only days. Keep
        // this list in step when relations change.
        this.days = h_2.a((FADatabase_Impl) dayDao.b, new String[] { "areas", "days", "performancesJunction", "artists", "favorites", "scheduled", "performances", "areasJunction" }, new EventLoadTask(dayDao, u_2.e(0, "SELECT * FROM days"), 2));
        final ThumbnailUrls thumbnailUrls = (ThumbnailUrls) areas;
        thumbnailUrls.getClass();
        h_2.a((FADatabase_Impl) thumbnailUrls.database, new String[] { "areasJunction", "days", "areas" }, new ArtistQuery(thumbnailUrls, u_2.e(0, "SELECT * FROM areas"), 0));
        final com.google.android.gms.internal.measurement.c_2 artistDao = (com.google.android.gms.internal.measurement.c_2) artists;
        artistDao.getClass();
        h_2.a((FADatabase_Impl) artistDao.b, new String[] { "artists" }, new HostQuery(artistDao, u_2.e(0, "SELECT * FROM artists"), 1));
        final z_2 performanceDao = (z_2) performances;
        performanceDao.getClass();
        // Uses the same tables as days except areasJunction. Ordered by name only, so performances
        // with equal names have no fixed order.
        this.performanceList = h_2.a((FADatabase_Impl) performanceDao.a, new String[] { "areas", "days", "performancesJunction", "artists", "favorites", "scheduled", "performances" }, new AgendaLoader(performanceDao, u_2.e(0, "SELECT * FROM performances ORDER BY name ASC"), 0));
        final DataLoader dataLoader = (DataLoader) favorites;
        dataLoader.getClass();
        final FADatabase_Impl favoritesDatabase = (FADatabase_Impl) dataLoader.source;
        h_2.a(favoritesDatabase, new String[] { "artists", "areas", "days", "performancesJunction", "favorites", "scheduled", "performances" }, new ArtistPerformanceLoader(dataLoader, u_2.e(0, "SELECT * FROM favorites"), 0));
        h_2.a(favoritesDatabase, new String[] { "artists", "favorites" }, new ArtistPerformanceLoader(dataLoader, u_2.e(0, "SELECT * FROM favorites WHERE artistId != null"), 1));
        h_2.a(favoritesDatabase, new String[] { "areas", "days", "performancesJunction", "artists", "favorites", "scheduled", "performances" }, new ArtistPerformanceLoader(dataLoader, u_2.e(0, "SELECT * FROM favorites WHERE performanceId != null"), 2));
        final DataLoader dataLoader2 = (DataLoader) scheduled;
        dataLoader2.getClass();
        h_2.a((FADatabase_Impl) dataLoader2.source, new String[] { "areas", "days", "performancesJunction", "artists", "favorites", "scheduled", "performances" }, new StatementCallable(dataLoader2, 11, u_2.e(0, "SELECT * FROM scheduled")));
        h_2.a((FADatabase_Impl)performanceDao.a, new String[] { "areas", "days", "performancesJunction", "artists", "favorites", "scheduled", "performances" }, new AgendaLoader(performanceDao, u_2.e(0, "\n        SELECT performances.* FROM performances \n        LEFT JOIN favorites ON performances.id = favorites.performanceId \n        LEFT JOIN scheduled ON performances.id = scheduled.performanceId \n        WHERE ((favorites.performanceId IS NOT NULL) OR (scheduled.performanceId IS NOT NULL))\n        ORDER BY dayId ASC, hasTime DESC, startTime, name ASC\n    "), 2));
    }

    public final Object getDays(final Rb.c_2 continuation) {
        final com.google.android.gms.internal.measurement.c_2 dayDao = (com.google.android.gms.internal.measurement.c_2) this.database;
        // A null database fails here with NullPointerException, before any query is built.
        dayDao.getClass();
        final u_2 query = u_2.e(0, "SELECT * FROM days");
        // A new signal per call, so cancelling one read never stops another.
        final CancellationSignal signal = new CancellationSignal();
        return h_2.b((FADatabase_Impl) dayDao.b, signal, new EventLoadTask(dayDao, query, 1), continuation);
    }

    static {
        lock = new ServiceFactory(24);
    }
}
