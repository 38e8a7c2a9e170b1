package data.repository;

import androidx.room.h_2;
import androidx.room.u_2;

import com.google.firebase.messaging.z_2;
import com.nortavan.core.database.FADatabase_Impl;

import app.agenda.AnnotationListCallable;
import app.agenda.AnnotationSource;
import app.agenda.DataLoader;
import app.agenda.SitemapQueryCallable;
import app.agenda.SitemapSource;

import holder.InstanceHolder;

import stream.QueryFlow;

import contract.Repository;

public final class SitemapRepository implements Repository {
    public static final InstanceHolder lock;
    /**
     * Volatile, so a thread reading without the lock sees the repository only after it is fully
     * built.
     */
    public static volatile SitemapRepository instance;
    public final SitemapSource database;
    public final AnnotationSource annotationSource;
    public final QueryFlow sitemaps;

    /**
     * Both sources must be these concrete types, or the casts throw ClassCastException.
     */
    public SitemapRepository(final SitemapSource database, final AnnotationSource annotationSource) {
        this.database = database;
        this.annotationSource = annotationSource;
        final DataLoader dataLoader = (DataLoader) database;
        dataLoader.getClass();
        // Lists the annotations and annotationsJunction tables alongside sitemaps.
        this.sitemaps = h_2.a((FADatabase_Impl) dataLoader.source, new String[] { "annotationsJunction", "annotations", "sitemaps" }, new SitemapQueryCallable(dataLoader, u_2.e(0, "SELECT * FROM sitemaps"), 2));
        final z_2 annotationDao = (z_2) annotationSource;
        annotationDao.getClass();
        h_2.a((FADatabase_Impl) annotationDao.a, new String[] { "annotations" }, new AnnotationListCallable(annotationDao, u_2.e(0, "SELECT * FROM annotations"), 0));
    }

    static {
        lock = new InstanceHolder(0);
    }
}
