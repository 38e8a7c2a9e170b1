package data.repository;

import androidx.room.h_2;
import androidx.room.u_2;

import app.agenda.AgendaDatabase;
import app.agenda.ProductLoadTask;

import com.nortavan.core.database.FADatabase_Impl;

import contract.Repository;

import holder.InstanceHolder;

import stream.QueryFlow;

public final class ExperienceRepository implements Repository {
    public static final InstanceHolder lock;
    /**
     * Volatile, so a thread reading without the lock sees the repository only after it is fully
     * built.
     */
    public static volatile ExperienceRepository instance;
    public final AgendaDatabase database;
    public final QueryFlow experiences;

    public ExperienceRepository(final AgendaDatabase database) {
        this.database = database;
        // Throws ClassCastException unless the database is this concrete type.
        final com.google.android.gms.internal.measurement.c_2 dao = (com.google.android.gms.internal.measurement.c_2) database;
        final u_2 query = u_2.e(0, "SELECT * FROM experiences");
        this.experiences = h_2.a((FADatabase_Impl) dao.b, new String[]{"experiences"}, new ProductLoadTask(dao, query, 2));
    }

    static {
        lock = new InstanceHolder(0);
    }
}
