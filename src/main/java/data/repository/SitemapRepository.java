/*
 * Builds the sitemaps flow at construction: every sitemap row loaded through SitemapQueryCallable,
 * emitted again when sitemaps, annotations or annotationsJunction change, so edits to linked
 * annotations also refresh it. instance returns one shared repository created under lock. The
 * sitemap DAO must be a DataLoader and the annotation DAO the concrete type cast below.
 */
package data.repository;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import com.google.firebase.messaging.z_2;
import com.nortavan.core.database.FADatabase_Impl;

import app.agenda.AnnotationListCallable;
import dao.AnnotationDao;
import app.agenda.DataLoader;
import app.agenda.SitemapQueryCallable;
import dao.SitemapDao;

import holder.InstanceHolder;

import kotlinx.coroutines.flow.Flow;

import contract.Repository;

public final class SitemapRepository implements Repository {
    public static final InstanceHolder lock;
    public static volatile SitemapRepository instance;
    public final SitemapDao database;
    public final AnnotationDao annotationSource;
    public final Flow sitemaps;

    public SitemapRepository(final SitemapDao database, final AnnotationDao annotationSource) {
        this.database = database;
        this.annotationSource = annotationSource;
        final DataLoader dataLoader = (DataLoader) database;
        // Throws NullPointerException at once if the sitemap DAO is null.
        dataLoader.getClass();
        this.sitemaps = CoroutinesRoom.createFlow((FADatabase_Impl) dataLoader.source, false, new String[] { "annotationsJunction", "annotations", "sitemaps" }, new SitemapQueryCallable(dataLoader, RoomSQLiteQuery.acquire("SELECT * FROM sitemaps", 0), 2));
        final z_2 annotationDao = (z_2) annotationSource;
        annotationDao.getClass();
        CoroutinesRoom.createFlow((FADatabase_Impl) annotationDao.a, false, new String[] { "annotations" }, new AnnotationListCallable(annotationDao, RoomSQLiteQuery.acquire("SELECT * FROM annotations", 0), 0));
    }

    /** The shared repository, built on the first call under lock; later calls return it. */
    public static SitemapRepository instance(SitemapDao database, AnnotationDao annotationSource) {
        SitemapRepository repository = instance;
        if (repository == null) {
            synchronized (lock) {
                // Second check inside the lock: a thread that waited while another built the
                // repository returns that one, and DAOs passed on later calls are not used.
                repository = instance;
                if (repository == null) {
                    repository = new SitemapRepository(database, annotationSource);
                    instance = repository;
                }
            }
        }
        return repository;
    }

    static {
        lock = new InstanceHolder(0);
    }
}
