/*
 * Wraps an ExperienceDao and, at construction, exposes experiences: a Room Flow that runs SELECT *
 * FROM experiences through ProductLoadTask and emits again whenever the experiences table changes.
 * The DAO must be the concrete type cast below, whose b field supplies the database.
 */
package data.repository;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import dao.ExperienceDao;
import app.agenda.ProductLoadTask;

import com.nortavan.core.database.FADatabase_Impl;

import contract.Repository;

import holder.InstanceHolder;

import kotlinx.coroutines.flow.Flow;

public final class ExperienceRepository implements Repository {
    public static final InstanceHolder lock;
    public static volatile ExperienceRepository instance;
    public final ExperienceDao database;
    public final Flow experiences;

    public ExperienceRepository(final ExperienceDao database) {
        this.database = database;
        // The cast throws ClassCastException if any other ExperienceDao implementation is passed.
        final com.google.android.gms.internal.measurement.c_2 dao = (com.google.android.gms.internal.measurement.c_2) database;
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM experiences", 0);
        this.experiences = CoroutinesRoom.createFlow((FADatabase_Impl) dao.b, false, new String[]{"experiences"}, new ProductLoadTask(dao, query, 2));
    }

    static {
        lock = new InstanceHolder(0);
    }
}
