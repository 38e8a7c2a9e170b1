/*
 * Implements both the annotation and the performance DAO in one class: the kind passed to the
 * constructor chooses which table's adapters are built and which query getAll runs. Writes go
 * through CoroutinesRoom.execute inside a transaction, and each hands a copy of the caller's list
 * to a task object. getAll passes a query to a callable that maps the rows. h to l hand relation
 * maps to one shared DataLoader.
 */
package com.google.firebase.messaging;

import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import app.agenda.AgendaLoader;
import app.agenda.AnnotationListCallable;
import app.agenda.DataLoader;
import app.agenda.InsertAdapter;
import app.agenda.ListSaveTask;
import app.agenda.ListWriteTaskFirebase;
import app.agenda.MultiTableDeleteUpdateAdapter;

import com.nortavan.core.database.FADatabase_Impl;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The Annotation (16) and Performance (17) DAO: one class told apart by its number. a is the
 * database, c the delete adapter, d the upsert adapter and e the junction insert adapter of the
 * kind's tables; h to l load a performance's relations.
 */
public final class z_2 implements dao.AnnotationDao, dao.PerformanceDao {
    public final FADatabase_Impl a;
    /**
     * Only 16 is tested, here and in getAll; any other value gets the performance adapters and the
     * performance query.
     */
    public final int b;
    public final MultiTableDeleteUpdateAdapter c;
    public final EntityUpsertionAdapter d;
    public final InsertAdapter e;
    private final DataLoader relations;

    public z_2(FADatabase_Impl database, int kind) {
        this.a = database;
        this.b = kind;
        // Built the same way for both kinds, so h to l use the same loader whatever b is.
        this.relations = new DataLoader(database, 0);
        if (kind == 16) {
            this.c = new MultiTableDeleteUpdateAdapter(database, 0);
            // Room's upsertion adapter tries the insert adapter first and falls back to the update
            // adapter when the insert conflicts.
            this.d = new EntityUpsertionAdapter(new InsertAdapter(database, 1), new MultiTableDeleteUpdateAdapter(database, 3));
            this.e = new InsertAdapter(database, 0);
        } else {
            this.c = new MultiTableDeleteUpdateAdapter(database, 23);
            this.d = new EntityUpsertionAdapter(new InsertAdapter(database, 13), new MultiTableDeleteUpdateAdapter(database, 25));
            this.e = new InsertAdapter(database, 12);
        }
    }

    public Object insertAnnotations(List annotations, Continuation continuation) {
        // The list is copied before the task runs, and the true argument wraps the write in one
        // transaction.
        return CoroutinesRoom.execute(a, true, new ListSaveTask(this, new ArrayList(annotations), 0), continuation);
    }

    public Object deleteAnnotations(List annotations, Continuation continuation) {
        // The same task class serves both writes; only its last argument, 0 for insert and 1 here,
        // tells them apart.
        return CoroutinesRoom.execute(a, true, new ListSaveTask(this, new ArrayList(annotations), 1), continuation);
    }

    public Object insertPerformances(List performances, Continuation continuation) {
        return CoroutinesRoom.execute(a, true, new ListWriteTaskFirebase(this, new ArrayList(performances), 0), continuation);
    }

    public Object deletePerformances(List performances, Continuation continuation) {
        return CoroutinesRoom.execute(a, true, new ListWriteTaskFirebase(this, new ArrayList(performances), 1), continuation);
    }

    /** Annotation (16) or performance (17) junctions, inserted or replaced. */
    public Object insertJunctions(List junctions, Continuation continuation) {
        // Runs in a transaction like the other writes, so a failure partway leaves no junctions
        // written.
        return CoroutinesRoom.execute(a, true, () -> {
            e.insert(junctions);
            return Unit.INSTANCE;
        }, continuation);
    }

    /** Annotations (16), or performances with their details ordered by name (17). */
    public Object getAll(Continuation continuation) {
        // The signal is passed to Room so that the query can be cancelled along with the
        // coroutine.
        CancellationSignal signal = new CancellationSignal();
        if (b == 16) {
            // No bind arguments: the query acquires 0 slots.
            return CoroutinesRoom.execute(a, true, signal, new AnnotationListCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM annotations", 0), 1), continuation);
        }
        return CoroutinesRoom.execute(a, true, signal, new AgendaLoader(this, RoomSQLiteQuery.acquire("SELECT * FROM performances ORDER BY name ASC", 0), 5), continuation);
    }

    /**
     * Each of h to l passes the map to the shared DataLoader, which does the fetch.
     */
    public void h(LongSparseArray map) {
        relations.fetchAreas(map);
    }

    public void i(LongSparseArray map) {
        relations.fetchPerformanceArtists(map);
    }

    public void j(LongSparseArray map) {
        relations.fetchDays(map);
    }

    public void k(LongSparseArray map) {
        relations.fetchFavorites(map);
    }

    public void l(LongSparseArray map) {
        relations.fetchScheduled(map);
    }
}
