/*
 * Room database implementation: it builds the SQLite open helper from the supplied configuration,
 * hands out one lazily created data-access object per accessor, registers 22 tables with the
 * invalidation tracker, and empties those tables on request. Each accessor caches its object in a
 * volatile field and uses double-checked locking on this instance, so concurrent callers share one
 * object. The public static helpers let code outside the class reach the inherited callback list,
 * the database field and tracker setup. The table list in createInvalidationTracker and the DELETE
 * list in clearAllTables name the same tables, so both must change together.
 */
package com.nortavan.core.database;

import app.db.TypedHolder;

import app.agenda.DataLoader;

import app.ui5.VariantHolder;

import delegates.DatabaseDelegate;

import androidx.room.RoomOpenHelper;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;

import com.google.android.gms.internal.measurement.c_2;
import com.google.firebase.messaging.z_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.InfoDao;
import dao.MerchandiseDao;
import dao.NewsDao;
import dao.PerformanceDao;
import dao.ReviewDao;
import dao.ScheduledDao;
import dao.SitemapDao;
import app.agenda.Marker;
import dao.TicketCategoryDao;
import dao.AnnotationDao;
import dao.TicketDao;
import dao.VideoDao;
import dao.WishlistDao;
import dao.AreaDao;
import dao.ArtistDao;
import dao.DayDao;
import dao.ExperienceDao;
import dao.FavoriteDao;
import dao.InfoCategoryDao;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class FADatabase_Impl extends FADatabase {
    /**
     * Cache fields for the accessors below; this class assigns each one only while it is null and
     * under the lock. volatile guarantees that a non-null value read on the unlocked fast path
     * refers to a fully built object, which double-checked locking depends on.
     */
    public volatile TypedHolder areaDao;
    /**
     * The twelve DataLoader fields differ only in the integer given at construction: favoriteDao
     * 0, infoCategoryDao 1, infoDao 2, and so on up to wishlistDao 11.
     */
    public volatile DataLoader infoCategoryDao;
    public volatile DataLoader infoDao;
    public volatile DataLoader merchandiseDao;
    public volatile DataLoader newsDao;
    public volatile DataLoader reviewDao;
    public volatile DataLoader scheduledDao;
    public volatile DataLoader sitemapDao;
    public volatile VariantHolder staticDao;
    public volatile DataLoader ticketCategoryDao;
    public volatile DataLoader ticketDao;
    public volatile DataLoader videoDao;
    public volatile DataLoader favoriteDao;
    public volatile DataLoader wishlistDao;
    /**
     * artistDao, dayDao and experienceDao share type c_2 and differ only in constructor argument
     * 27, 28 or 29.
     */
    public volatile c_2 artistDao;
    public volatile c_2 dayDao;
    public volatile c_2 experienceDao;
    /**
     * annotationDao and performanceDao share type z_2 and are built with 16 and 17.
     */
    public volatile z_2 annotationDao;
    public volatile z_2 performanceDao;

    // Static accessors to the inherited callback list and database field.
    public static List getCallbacksForDrop(FADatabase_Impl impl) {
        // The drop, create and open variants all return the same inherited mCallbacks list, so a
        // change made through one shows in the others.
        return impl.mCallbacks;
    }

    public static List getCallbacksForCreate(FADatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static void setDatabase(FADatabase_Impl impl, SupportSQLiteDatabase mDatabase) {
        // Writes the inherited field directly, with no lock and no null check.
        impl.mDatabase = mDatabase;
    }

    public static void initInvalidationTracker(FADatabase_Impl impl, SupportSQLiteDatabase db) {
        impl.internalInitInvalidationTracker(db);
    }

    public static List getCallbacksForOpen(FADatabase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The same IDENTITY_HASH is passed for both hash arguments, so the schema check compares
        // against a single value; the delegate receives this database and the value 6.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new DatabaseDelegate(6, this), DatabaseDelegate.IDENTITY_HASH, DatabaseDelegate.IDENTITY_HASH);
        Context context = configuration.context;
        String name = configuration.name;
        // The factory from the configuration builds the helper and installs the RoomOpenHelper
        // above as its callback, so schema creation and checks go through it when the file is
        // opened.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback).build());
    }

    @Override
    public final List getAutoMigrations(Map map) {
        // Returns a new empty list on each call and ignores the map, so no automatic migrations
        // run.
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // A fresh empty set, because no auto-migration spec classes are required.
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public final Map getRequiredTypeConverters() {
        // Maps each of the 19 DAO interfaces, Marker among them, to an empty list, so none of them
        // needs a type converter; a new map is built on each call.
        HashMap hashMap = new HashMap();
        hashMap.put(AnnotationDao.class, Collections.emptyList());
        hashMap.put(AreaDao.class, Collections.emptyList());
        hashMap.put(ArtistDao.class, Collections.emptyList());
        hashMap.put(DayDao.class, Collections.emptyList());
        hashMap.put(ExperienceDao.class, Collections.emptyList());
        hashMap.put(FavoriteDao.class, Collections.emptyList());
        hashMap.put(InfoCategoryDao.class, Collections.emptyList());
        hashMap.put(InfoDao.class, Collections.emptyList());
        hashMap.put(MerchandiseDao.class, Collections.emptyList());
        hashMap.put(NewsDao.class, Collections.emptyList());
        hashMap.put(PerformanceDao.class, Collections.emptyList());
        hashMap.put(ReviewDao.class, Collections.emptyList());
        hashMap.put(ScheduledDao.class, Collections.emptyList());
        hashMap.put(SitemapDao.class, Collections.emptyList());
        hashMap.put(Marker.class, Collections.emptyList());
        hashMap.put(TicketCategoryDao.class, Collections.emptyList());
        hashMap.put(TicketDao.class, Collections.emptyList());
        hashMap.put(VideoDao.class, Collections.emptyList());
        hashMap.put(WishlistDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // com.nortavan.core.database.FADatabase
    public final AnnotationDao annotationDao() {
        // Copies the volatile field into a local once, so the fast path costs one volatile read;
        // other accessors read their field twice, with the same result, because this class assigns
        // a field only while it is null.
        z_2 dao = annotationDao;
        if (dao != null) {
            return dao;
        }
        // The check is repeated under the lock: if two threads both saw null, the first creates
        // z_2(this, 16) and the second finds it set and reuses it.
        synchronized (this) {
            if (annotationDao == null) {
                annotationDao = new z_2(this, 16);
            }
            dao = annotationDao;
        }
        return dao;
    }

    @Override // com.nortavan.core.database.FADatabase
    public final AreaDao areaDao() {
        if (areaDao != null) {
            return areaDao;
        }
        TypedHolder dao;
        synchronized (this) {
            if (areaDao == null) {
                // TypedHolder is built with only this database and no selector integer, unlike the
                // DataLoader accessors.
                areaDao = new TypedHolder(this);
            }
            dao = areaDao;
        }
        return dao;
    }

    @Override // com.nortavan.core.database.FADatabase
    public final ArtistDao artistDao() {
        if (artistDao != null) {
            return artistDao;
        }
        c_2 dao;
        synchronized (this) {
            if (artistDao == null) {
                artistDao = new c_2(this, 27);
            }
            dao = artistDao;
        }
        return dao;
    }

    @Override // com.nortavan.core.database.FADatabase
    public final DayDao dayDao() {
        if (dayDao != null) {
            return dayDao;
        }
        c_2 dao;
        synchronized (this) {
            if (dayDao == null) {
                dayDao = new c_2(this, 28);
            }
            dao = dayDao;
        }
        return dao;
    }

    @Override // com.nortavan.core.database.FADatabase
    public final ExperienceDao experienceDao() {
        c_2 dao = experienceDao;
        if (dao != null) {
            return dao;
        }
        synchronized (this) {
            if (experienceDao == null) {
                experienceDao = new c_2(this, 29);
            }
            dao = experienceDao;
        }
        return dao;
    }

    @Override // com.nortavan.core.database.FADatabase
    public final FavoriteDao favoriteDao() {
        if (favoriteDao != null) {
            return favoriteDao;
        }
        DataLoader dao;
        synchronized (this) {
            if (favoriteDao == null) {
                favoriteDao = new DataLoader(this, 0);
            }
            dao = favoriteDao;
        }
        return dao;
    }

    @Override // com.nortavan.core.database.FADatabase
    public final InfoCategoryDao infoCategoryDao() {
        if (infoCategoryDao != null) {
            return infoCategoryDao;
        }
        DataLoader dao;
        synchronized (this) {
            if (infoCategoryDao == null) {
                infoCategoryDao = new DataLoader(this, 1);
            }
            dao = infoCategoryDao;
        }
        return dao;
    }

    @Override // com.nortavan.core.database.FADatabase
    public final InfoDao infoDao() {
        if (infoDao != null) {
            return infoDao;
        }
        DataLoader dao;
        synchronized (this) {
            if (infoDao == null) {
                infoDao = new DataLoader(this, 2);
            }
            dao = infoDao;
        }
        return dao;
    }

    @Override // com.nortavan.core.database.FADatabase
    public final MerchandiseDao merchandiseDao() {
        if (merchandiseDao != null) {
            return merchandiseDao;
        }
        DataLoader dao;
        synchronized (this) {
            if (merchandiseDao == null) {
                merchandiseDao = new DataLoader(this, 3);
            }
            dao = merchandiseDao;
        }
        return dao;
    }

    @Override // com.nortavan.core.database.FADatabase
    public final NewsDao newsDao() {
        if (newsDao != null) {
            return newsDao;
        }
        DataLoader dao;
        synchronized (this) {
            if (newsDao == null) {
                newsDao = new DataLoader(this, 4);
            }
            dao = newsDao;
        }
        return dao;
    }

    @Override // com.nortavan.core.database.FADatabase
    public final ReviewDao reviewDao() {
        if (reviewDao != null) {
            return reviewDao;
        }
        DataLoader dao;
        synchronized (this) {
            if (reviewDao == null) {
                reviewDao = new DataLoader(this, 5);
            }
            dao = reviewDao;
        }
        return dao;
    }

    @Override // com.nortavan.core.database.FADatabase
    public final PerformanceDao performanceDao() {
        z_2 dao = performanceDao;
        if (dao != null) {
            return dao;
        }
        synchronized (this) {
            if (performanceDao == null) {
                performanceDao = new z_2(this, 17);
            }
            dao = performanceDao;
        }
        return dao;
    }

    @Override // com.nortavan.core.database.FADatabase
    public final ScheduledDao scheduledDao() {
        if (scheduledDao != null) {
            return scheduledDao;
        }
        DataLoader dao;
        synchronized (this) {
            if (scheduledDao == null) {
                scheduledDao = new DataLoader(this, 6);
            }
            dao = scheduledDao;
        }
        return dao;
    }

    @Override // com.nortavan.core.database.FADatabase
    public final SitemapDao sitemapDao() {
        if (sitemapDao != null) {
            return sitemapDao;
        }
        DataLoader dao;
        synchronized (this) {
            if (sitemapDao == null) {
                sitemapDao = new DataLoader(this, 7);
            }
            dao = sitemapDao;
        }
        return dao;
    }

    @Override // com.nortavan.core.database.FADatabase
    public final Marker staticDao() {
        if (staticDao != null) {
            return staticDao;
        }
        VariantHolder dao;
        synchronized (this) {
            if (staticDao == null) {
                // The VariantHolder cached here is returned as a Marker, so it must be assignable
                // to that type.
                staticDao = new VariantHolder(this);
            }
            dao = staticDao;
        }
        return dao;
    }

    @Override // com.nortavan.core.database.FADatabase
    public final TicketCategoryDao ticketCategoryDao() {
        if (ticketCategoryDao != null) {
            return ticketCategoryDao;
        }
        DataLoader dao;
        synchronized (this) {
            if (ticketCategoryDao == null) {
                ticketCategoryDao = new DataLoader(this, 8);
            }
            dao = ticketCategoryDao;
        }
        return dao;
    }

    @Override // com.nortavan.core.database.FADatabase
    public final TicketDao ticketDao() {
        if (ticketDao != null) {
            return ticketDao;
        }
        DataLoader dao;
        // Example: two threads call ticketDao() while the field is null; both pass the first
        // check, one takes the lock and stores DataLoader(this, 9), and the other then finds it
        // non-null and returns that same object.
        synchronized (this) {
            if (ticketDao == null) {
                ticketDao = new DataLoader(this, 9);
            }
            dao = ticketDao;
        }
        return dao;
    }

    @Override // com.nortavan.core.database.FADatabase
    public final VideoDao videoDao() {
        if (videoDao != null) {
            return videoDao;
        }
        DataLoader dao;
        synchronized (this) {
            if (videoDao == null) {
                videoDao = new DataLoader(this, 10);
            }
            dao = videoDao;
        }
        return dao;
    }

    @Override // com.nortavan.core.database.FADatabase
    public final WishlistDao wishlistDao() {
        if (wishlistDao != null) {
            return wishlistDao;
        }
        DataLoader dao;
        synchronized (this) {
            if (wishlistDao == null) {
                wishlistDao = new DataLoader(this, 11);
            }
            dao = wishlistDao;
        }
        return dao;
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // The two empty maps register no shadow tables and no views; only the 22 table names that
        // follow are watched for changes.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "annotations", "annotationsJunction", "areas", "areasJunction", "artists", "days", "experiences", "favorites", "info", "infoCategories", "merchandise", "news", "performances", "performancesJunction", "reviews", "scheduled", "sitemaps", "static", "tickets", "ticketCategories", "videos", "wishlist");
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Throws if called on the main thread, because the deletes below block.
        super.assertNotMainThread();
        // The database is opened before the try, so a failure here leaves no transaction that
        // would need ending.
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All deletes run in one transaction, so either every table is emptied or, if an
            // exception occurs, none is.
            super.beginTransaction();
            // Postpones foreign-key checks until commit, so the fixed delete order works even when
            // a row that others refer to goes first, for example annotations before
            // annotationsJunction.
            db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            // Deletes the same 22 tables, in the same order, as createInvalidationTracker lists.
            db.execSQL("DELETE FROM `annotations`");
            db.execSQL("DELETE FROM `annotationsJunction`");
            db.execSQL("DELETE FROM `areas`");
            db.execSQL("DELETE FROM `areasJunction`");
            db.execSQL("DELETE FROM `artists`");
            db.execSQL("DELETE FROM `days`");
            db.execSQL("DELETE FROM `experiences`");
            db.execSQL("DELETE FROM `favorites`");
            db.execSQL("DELETE FROM `info`");
            db.execSQL("DELETE FROM `infoCategories`");
            db.execSQL("DELETE FROM `merchandise`");
            db.execSQL("DELETE FROM `news`");
            db.execSQL("DELETE FROM `performances`");
            db.execSQL("DELETE FROM `performancesJunction`");
            db.execSQL("DELETE FROM `reviews`");
            db.execSQL("DELETE FROM `scheduled`");
            db.execSQL("DELETE FROM `sitemaps`");
            db.execSQL("DELETE FROM `static`");
            db.execSQL("DELETE FROM `tickets`");
            db.execSQL("DELETE FROM `ticketCategories`");
            db.execSQL("DELETE FROM `videos`");
            db.execSQL("DELETE FROM `wishlist`");
            // Marks the transaction for commit; if any delete throws, this line is skipped and
            // endTransaction rolls the deletes back.
            super.setTransactionSuccessful();
        } finally {
            // Runs in finally, so the transaction ends even after a failed delete, and the
            // original exception still propagates afterwards.
            super.endTransaction();
            // Forces a full write-ahead-log checkpoint so the deletions reach the main database
            // file; the returned cursor is closed at once because only the side effect matters.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM has to come after endTransaction, since SQLite rejects it inside a
            // transaction. It is skipped while a transaction is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }
}
