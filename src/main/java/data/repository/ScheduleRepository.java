/*
 * Gathers six DAOs for days, areas, artists, performances, favorites and scheduled entries, and in
 * its constructor builds Room flows over them, keeping days, areaList and performanceList as
 * fields. loadDays fetches all days once as a suspend call, and instance hands out one shared
 * repository built under lock. Each DAO is cast to a concrete type whose database field feeds
 * CoroutinesRoom, so any other implementation fails with ClassCastException.
 */
package data.repository;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import com.google.firebase.messaging.z_2;
import com.nortavan.core.database.FADatabase_Impl;

import app.agenda.AgendaLoader;
import app.agenda.ArtistPerformanceLoader;
import app.agenda.ArtistQuery;
import dao.ArtistDao;
import dao.AreaDao;
import app.agenda.DataLoader;
import app.agenda.EventLoadTask;
import dao.FavoriteDao;
import app.agenda.HostQuery;
import dao.PerformanceDao;
import dao.DayDao;
import dao.ScheduledDao;
import holder.InstanceHolder;
import app.db.TypedHolder;
import ui.subtitle.StatementCallable;

import kotlinx.coroutines.flow.Flow;

import contract.Repository;

public final class ScheduleRepository implements Repository, DayLoads {
    public static final InstanceHolder lock;
    /**
     * In this class it is written only inside instance() under lock; volatile makes a repository
     * published by one thread fully visible to threads that read it without locking.
     */
    public static volatile ScheduleRepository instance;
    public final DayDao database;
    public final AreaDao areas;
    public final ArtistDao artists;
    public final PerformanceDao performances;
    public final FavoriteDao favorites;
    public final ScheduledDao scheduled;
    public final Flow days;
    public final Flow performanceList;
    public final Flow areaList;

    public ScheduleRepository(final DayDao database, final AreaDao areas, final ArtistDao artists, final PerformanceDao performances, final FavoriteDao favorites, final ScheduledDao scheduled) {
        this.database = database;
        this.areas = areas;
        this.artists = artists;
        this.performances = performances;
        this.favorites = favorites;
        this.scheduled = scheduled;
        final com.google.android.gms.internal.measurement.c_2 dayDao = (com.google.android.gms.internal.measurement.c_2) database;
        // Each getClass() call in this constructor throws NullPointerException at once when that
        // DAO is null, before its fields are read.
        dayDao.getClass();
        // The days flow watches every schedule table, so a change to areas, artists, performances,
        // either junction table, favorites or scheduled re-runs SELECT * FROM days and emits a
        // fresh list, not only a change to days itself.
        this.days = CoroutinesRoom.createFlow((FADatabase_Impl) dayDao.b, false, new String[] { "areas", "days", "performancesJunction", "artists", "favorites", "scheduled", "performances", "areasJunction" }, new EventLoadTask(dayDao, RoomSQLiteQuery.acquire("SELECT * FROM days", 0), 2));
        final TypedHolder thumbnailUrls = (TypedHolder) areas;
        thumbnailUrls.getClass();
        // areaList emits again only on changes to areas, areasJunction or days; changes to
        // performances or favorites do not trigger it.
        this.areaList = CoroutinesRoom.createFlow((FADatabase_Impl) thumbnailUrls.database, false, new String[] { "areasJunction", "days", "areas" }, new ArtistQuery(thumbnailUrls, RoomSQLiteQuery.acquire("SELECT * FROM areas", 0), 0));
        final com.google.android.gms.internal.measurement.c_2 artistDao = (com.google.android.gms.internal.measurement.c_2) artists;
        artistDao.getClass();
        CoroutinesRoom.createFlow((FADatabase_Impl) artistDao.b, false, new String[] { "artists" }, new HostQuery(artistDao, RoomSQLiteQuery.acquire("SELECT * FROM artists", 0), 1));
        final z_2 performanceDao = (z_2) performances;
        performanceDao.getClass();
        // performanceList lists every performance by name and watches the same tables as days
        // except areasJunction, so favoriting or scheduling a performance makes it emit again.
        this.performanceList = CoroutinesRoom.createFlow((FADatabase_Impl) performanceDao.a, false, new String[] { "areas", "days", "performancesJunction", "artists", "favorites", "scheduled", "performances" }, new AgendaLoader(performanceDao, RoomSQLiteQuery.acquire("SELECT * FROM performances ORDER BY name ASC", 0), 0));
        final DataLoader dataLoader = (DataLoader) favorites;
        dataLoader.getClass();
        final FADatabase_Impl favoritesDatabase = (FADatabase_Impl) dataLoader.source;
        CoroutinesRoom.createFlow(favoritesDatabase, false, new String[] { "artists", "areas", "days", "performancesJunction", "favorites", "scheduled", "performances" }, new ArtistPerformanceLoader(dataLoader, RoomSQLiteQuery.acquire("SELECT * FROM favorites", 0), 0));
        CoroutinesRoom.createFlow(favoritesDatabase, false, new String[] { "artists", "favorites" }, new ArtistPerformanceLoader(dataLoader, RoomSQLiteQuery.acquire("SELECT * FROM favorites WHERE artistId IS NOT NULL", 0), 1));
        CoroutinesRoom.createFlow(favoritesDatabase, false, new String[] { "areas", "days", "performancesJunction", "artists", "favorites", "scheduled", "performances" }, new ArtistPerformanceLoader(dataLoader, RoomSQLiteQuery.acquire("SELECT * FROM favorites WHERE performanceId IS NOT NULL", 0), 2));
        final DataLoader dataLoader2 = (DataLoader) scheduled;
        dataLoader2.getClass();
        CoroutinesRoom.createFlow((FADatabase_Impl) dataLoader2.source, false, new String[] { "areas", "days", "performancesJunction", "artists", "favorites", "scheduled", "performances" }, new StatementCallable(dataLoader2, 11, RoomSQLiteQuery.acquire("SELECT * FROM scheduled", 0)));
        CoroutinesRoom.createFlow((FADatabase_Impl)performanceDao.a, false, new String[] { "areas", "days", "performancesJunction", "artists", "favorites", "scheduled", "performances" }, new AgendaLoader(performanceDao, RoomSQLiteQuery.acquire("\n        SELECT performances.* FROM performances \n        LEFT JOIN favorites ON performances.id = favorites.performanceId \n        LEFT JOIN scheduled ON performances.id = scheduled.performanceId \n        WHERE ((favorites.performanceId IS NOT NULL) OR (scheduled.performanceId IS NOT NULL))\n        ORDER BY dayId ASC, hasTime DESC, startTime, name ASC\n    ", 0), 2));
    }

    public final Object loadDays(final kotlin.coroutines.Continuation<? super java.util.List<app.database.entities.DayWithDetails>> continuation) {
        final com.google.android.gms.internal.measurement.c_2 dayDao = (com.google.android.gms.internal.measurement.c_2) this.database;
        dayDao.getClass();
        // Unlike the days flow, this reads once: CoroutinesRoom.execute suspends until the query
        // finishes and returns the list through the continuation, and the CancellationSignal lets
        // Room stop the read if that coroutine is cancelled.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM days", 0);
        final CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute((FADatabase_Impl) dayDao.b, false, signal, new EventLoadTask(dayDao, query, 1), continuation);
    }

    /** The shared repository, built on the first call under lock; later calls return it. */
    public static ScheduleRepository instance(DayDao database, AreaDao areas, ArtistDao artists, PerformanceDao performances, FavoriteDao favorites, ScheduledDao scheduled) {
        // The volatile instance is read once into a local, so after creation the common path costs
        // a single volatile read and takes no lock.
        ScheduleRepository repository = instance;
        if (repository == null) {
            synchronized (lock) {
                // Re-checking under the lock means two threads racing on the first call still
                // build only one repository; the six DAOs given on any later call are ignored.
                repository = instance;
                if (repository == null) {
                    repository = new ScheduleRepository(database, areas, artists, performances, favorites, scheduled);
                    instance = repository;
                }
            }
        }
        return repository;
    }

    static {
        lock = new InstanceHolder(24);
    }
}
