package data.repository;

import base.Repository;
import holder.InstanceHolder;
import kotlinx.coroutines.flow.Flow;
import app.agenda.Marker;

/**
 * The static pages (privacy, about): the row with id 1.
 */
public final class StaticRepository implements Repository {
    public static final InstanceHolder lock = new InstanceHolder(25);
    /**
     * Volatile, so a thread reading without the lock sees the repository only after it is fully
     * built.
     */
    public static volatile StaticRepository instance;
    public final Marker settings;
    public final Flow page;

    public StaticRepository(final Marker settings) {
        this.settings = settings;
        this.page = settings.page();
    }

    public static StaticRepository instance(final Marker settings) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) instance = new StaticRepository(settings);
            }
        }
        return instance;
    }
}
