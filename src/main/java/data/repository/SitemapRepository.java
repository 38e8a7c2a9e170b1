package data.repository;

import base.Repository;
import holder.InstanceHolder;
import kotlinx.coroutines.flow.Flow;
import dao.AnnotationDao;
import dao.SitemapDao;

/**
 * Sitemaps with their annotations.
 */
public final class SitemapRepository implements Repository {
    public static final InstanceHolder lock = new InstanceHolder(0);
    /**
     * Volatile, so a thread reading without the lock sees the repository only after it is fully
     * built.
     */
    public static volatile SitemapRepository instance;
    public final SitemapDao database;
    public final AnnotationDao annotationSource;
    public final Flow sitemaps;

    public SitemapRepository(final SitemapDao database, final AnnotationDao annotationSource) {
        this.database = database;
        this.annotationSource = annotationSource;
        this.sitemaps = database.sitemaps();
    }

    public static SitemapRepository instance(final SitemapDao database, final AnnotationDao annotationSource) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) instance = new SitemapRepository(database, annotationSource);
            }
        }
        return instance;
    }
}
