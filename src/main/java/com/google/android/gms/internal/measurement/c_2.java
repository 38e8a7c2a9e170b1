package com.google.android.gms.internal.measurement;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.agenda.BatchWriteTask;
import app.agenda.DataLoader;
import app.agenda.HostQuery;
import app.agenda.InsertAdapter;
import app.agenda.ListInsertTask;
import app.agenda.ListWriteTask2;
import app.agenda.MultiTableDeleteUpdateAdapter;
import app.agenda.ProductLoadTask;
import app.database.entities.Area;

import com.nortavan.core.database.FADatabase_Impl;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * The Artist (27), Day (28) and Experience (29) DAO: one class told apart by its number. b is the
 * database, c the delete adapter and d the upsert adapter of the kind's table.
 */
public final class c_2 implements dao.ArtistDao, dao.DayDao, dao.ExperienceDao {
    public final int a;
    public final FADatabase_Impl b;
    public final MultiTableDeleteUpdateAdapter c;
    public final EntityUpsertionAdapter d;
    /** Runs the performance relation loaders for I. */
    private final DataLoader relations;

    public c_2(FADatabase_Impl database, int kind) {
        this.a = kind;
        this.b = database;
        this.relations = new DataLoader(database, 0);
        // Kinds other than 27 and 28 fall to the default branch and get the experience adapters,
        // so the final fields c and d are set on every path.
        switch (kind) {
            case 27:
                this.c = new MultiTableDeleteUpdateAdapter(database, 8);
                this.d = new EntityUpsertionAdapter(new InsertAdapter(database, 4), new MultiTableDeleteUpdateAdapter(database, 9));
                break;
            case 28:
                this.c = new MultiTableDeleteUpdateAdapter(database, 10);
                this.d = new EntityUpsertionAdapter(new InsertAdapter(database, 5), new MultiTableDeleteUpdateAdapter(database, 11));
                break;
            default:
                this.c = new MultiTableDeleteUpdateAdapter(database, 12);
                this.d = new EntityUpsertionAdapter(new InsertAdapter(database, 6), new MultiTableDeleteUpdateAdapter(database, 13));
                break;
        }
    }

    public Object insertArtists(List artists, Continuation continuation) {
        // The ArrayList copy keeps later changes to the caller's list out of the write. The
        // trailing 1 here and the 0 in deleteArtists are the only difference between the two
        // calls.
        return CoroutinesRoom.execute(b, true, new BatchWriteTask(this, new ArrayList(artists), 1), continuation);
    }

    public Object deleteArtists(List artists, Continuation continuation) {
        return CoroutinesRoom.execute(b, true, new BatchWriteTask(this, new ArrayList(artists), 0), continuation);
    }

    public Object insertDays(List days, Continuation continuation) {
        return CoroutinesRoom.execute(b, true, new ListInsertTask(this, new ArrayList(days), 1), continuation);
    }

    public Object deleteDays(List days, Continuation continuation) {
        return CoroutinesRoom.execute(b, true, new ListInsertTask(this, new ArrayList(days), 0), continuation);
    }

    public Object insertExperiences(List experiences, Continuation continuation) {
        return CoroutinesRoom.execute(b, true, new ListWriteTask2(this, new ArrayList(experiences), 1), continuation);
    }

    public Object deleteExperiences(List experiences, Continuation continuation) {
        return CoroutinesRoom.execute(b, true, new ListWriteTask2(this, new ArrayList(experiences), 0), continuation);
    }

    /** Artists (27) or experiences (29); ArtistDao and ExperienceDao both name it getAll. */
    public Object getAll(Continuation continuation) {
        // The signal is handed to execute so that Room can cancel the read.
        CancellationSignal signal = new CancellationSignal();
        // Only kind 27 reads artists; every other kind runs the experiences query.
        if (a == 27) {
            return CoroutinesRoom.execute(b, true, signal, new HostQuery(this, RoomSQLiteQuery.acquire("SELECT * FROM artists", 0), 0), continuation);
        }
        return CoroutinesRoom.execute(b, true, signal, new ProductLoadTask(this, RoomSQLiteQuery.acquire("SELECT * FROM experiences", 0), 1), continuation);
    }

    /** Adds to each day's list the areas linked to it through areasJunction. */
    public void C(LongSparseArray map) {
        // An empty map would give "IN ()", so the method returns without querying.
        if (map.isEmpty()) {
            return;
        }
        RoomSQLiteQuery query = keyQuery("SELECT `areas`.`id`,`areas`.`name`,`areas`.`genre`,`areas`.`sort`,_junction.`dayId` FROM `areasJunction` AS _junction INNER JOIN `areas` ON (_junction.`areaId` = `areas`.`id`) WHERE _junction.`dayId` IN (", map);
        Cursor cursor = DBUtil.query(b, query, false, null);
        try {
            while (cursor.moveToNext()) {
                // Column 4 is the junction's dayId and selects the day's list. A row whose day has
                // no list is skipped.
                ArrayList areas = (ArrayList) map.get(cursor.getLong(4));
                if (areas != null) {
                    // Genre is the only column checked with isNull, so a null genre stays null
                    // instead of being read as a string.
                    areas.add(new Area(cursor.getInt(0), cursor.getString(1), cursor.isNull(2) ? null : cursor.getString(2), cursor.getInt(3)));
                }
            }
        } finally {
            // Closing the cursor and releasing the query in finally gives the pooled query back
            // even when reading throws.
            cursor.close();
            query.release();
        }
    }

    /** Adds to each day's list its performances, with their details, ordered by name. */
    public void I(LongSparseArray map) {
        if (map.isEmpty()) {
            return;
        }
        RoomSQLiteQuery query = keyQuery("SELECT `id`,`dayId` FROM `performances` WHERE `dayId` IN (", map, " ORDER BY `name`");
        LongSparseArray performances = new LongSparseArray();
        ArrayList<long[]> rows = new ArrayList<>();
        Cursor cursor = DBUtil.query(b, query, false, null);
        try {
            while (cursor.moveToNext()) {
                // Ids go in with null values, marking which performances the loader should fill.
                // The rows list keeps the name order from ORDER BY, so each day's list receives
                // its performances sorted by name.
                performances.put(cursor.getLong(0), null);
                rows.add(new long[]{cursor.getLong(0), cursor.getLong(1)});
            }
        } finally {
            cursor.close();
            query.release();
        }
        // This runs after the cursor is closed and before the loop that reads the filled values.
        // An id still mapped to null afterwards is not added.
        relations.fetchPerformancesWithDetails(performances);
        for (long[] row : rows) {
            ArrayList list = (ArrayList) map.get(row[1]);
            Object performance = performances.get(row[0]);
            if (list != null && performance != null) {
                list.add(performance);
            }
        }
    }

    /**
     * Same as the three-argument form with nothing after the closing parenthesis.
     */
    private static RoomSQLiteQuery keyQuery(String head, LongSparseArray map) {
        return keyQuery(head, map, "");
    }

    /**
     * For example, keys 4 and 9 produce head + "?,?)" + tail. Key 4 is bound at index 1 and key 9
     * at index 2, since binding indices start at 1.
     */
    private static RoomSQLiteQuery keyQuery(String head, LongSparseArray map, String tail) {
        StringBuilder builder = new StringBuilder(head);
        int count = map.size();
        for (int i = 0; i < count; i++) {
            builder.append(i == 0 ? "?" : ",?");
        }
        builder.append(")").append(tail);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), count);
        for (int i = 0; i < count; i++) {
            query.bindLong(i + 1, map.keyAt(i));
        }
        return query;
    }
}
