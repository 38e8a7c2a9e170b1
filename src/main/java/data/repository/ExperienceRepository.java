package data.repository;

import base.Repository;
import holder.InstanceHolder;
import kotlinx.coroutines.flow.Flow;
import dao.ExperienceDao;

/**
 * Experiences for the shop screens.
 */
public final class ExperienceRepository implements Repository {
    public static final InstanceHolder lock = new InstanceHolder(0);
    /**
     * Volatile, so a thread reading without the lock sees the repository only after it is fully
     * built.
     */
    public static volatile ExperienceRepository instance;
    public final ExperienceDao database;
    public final Flow experiences;

    public ExperienceRepository(final ExperienceDao database) {
        this.database = database;
        this.experiences = database.experiences();
    }
}
