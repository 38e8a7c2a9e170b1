/*
 * Reads Review rows from the Room database in DataLoader.source, mapping the columns id, event,
 * date, content, name and avatar by name into an ArrayList in cursor order. call() wraps the read
 * in a transaction that is marked successful only after every row is mapped, and closes the cursor
 * before the transaction ends. Both modes build the same list; they differ only in whether the
 * RoomSQLiteQuery is released inside call() or left to finalize.
 */
package app.agenda;

import android.database.Cursor;

import com.nortavan.core.database.FADatabase_Impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.database.entities.Review;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class EventQueryTask implements Callable {
    // Selects the variant: 0 releases the query after the call, 1 on finalization.
    public final int switching_field;
    public final RoomSQLiteQuery autoBuilderQuery;
    public final DataLoader queryHolder;

    /**
     * Keeps the loader and query by reference; nothing is read until call() runs.
     */
    public EventQueryTask(DataLoader databaseHolder, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.switching_field = i;
        this.queryHolder = databaseHolder;
        this.autoBuilderQuery = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.switching_field;
        DataLoader databaseHolder = this.queryHolder;
        // Throws ClassCastException if source is not an FADatabase_Impl.
        RoomDatabase roomDatabase = (FADatabase_Impl) databaseHolder.source;
        switch (i) {
            case 0:
                // Mode 0 reads the query into a local because it also releases it in the finally
                // block below.
                RoomSQLiteQuery roomSQLiteQuery = this.autoBuilderQuery;
                roomDatabase.beginTransaction();
                try {
                    Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false);
                    try {
                        // A missing column makes getColumnIndexOrThrow throw
                        // IllegalArgumentException before any row is mapped.
                        int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                        int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "event");
                        int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "date");
                        int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "content");
                        int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "name");
                        int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "avatar");
                        // Presized from getCount(); an empty result still commits and returns an
                        // empty list.
                        ArrayList arrayList = new ArrayList(query.getCount());
                        while (query.moveToNext()) {
                            int i2 = query.getInt(columnIndexOrThrow);
                            String string = query.getString(columnIndexOrThrow2);
                            // date is taken as epoch milliseconds without a null check, so 3600000
                            // becomes a Date one hour after the epoch.
                            Date date = new Date(query.getLong(columnIndexOrThrow3));
                            String string2 = query.getString(columnIndexOrThrow4);
                            String string3 = query.getString(columnIndexOrThrow5);
                            // Only avatar is null-checked; event, content and name are passed to
                            // Review exactly as getString returns them.
                            String string4 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                            String str = string;
                            arrayList.add(new Review(i2, str, date, string2, string3, string4));
                        }
                        // Reached only when every row mapped; a throw above skips it, so
                        // endTransaction closes without the mark.
                        roomDatabase.setTransactionSuccessful();
                        return arrayList;
                    } finally {
                        query.close();
                        // Released even when mapping throws, and before the outer finally ends the
                        // transaction.
                        roomSQLiteQuery.release();
                    }
                } finally {
                    roomDatabase.endTransaction();
                }
            // Mode 1 and any value other than 0 use identical mapping, but the query is not
            // released here.
            default:
                roomDatabase.beginTransaction();
                try {
                    Cursor query2 = DBUtil.query(roomDatabase, this.autoBuilderQuery, false);
                    try {
                        int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query2, "id");
                        int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query2, "event");
                        int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query2, "date");
                        int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query2, "content");
                        int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query2, "name");
                        int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query2, "avatar");
                        ArrayList arrayList2 = new ArrayList(query2.getCount());
                        while (query2.moveToNext()) {
                            int i3 = query2.getInt(columnIndexOrThrow7);
                            String string5 = query2.getString(columnIndexOrThrow8);
                            Date date2 = new Date(query2.getLong(columnIndexOrThrow9));
                            String string6 = query2.getString(columnIndexOrThrow10);
                            String string7 = query2.getString(columnIndexOrThrow11);
                            String string8 = query2.isNull(columnIndexOrThrow12) ? null : query2.getString(columnIndexOrThrow12);
                            String str2 = string5;
                            arrayList2.add(new Review(i3, str2, date2, string6, string7, string8));
                        }
                        roomDatabase.setTransactionSuccessful();
                        return arrayList2;
                    } finally {
                        query2.close();
                    }
                } finally {
                    roomDatabase.endTransaction();
                }
        }
    }

    /**
     * Only mode 1 releases the query on garbage collection; mode 0 has already released it in
     * call().
     */
    @Override // java.lang.Object
    public void finalize() throws Throwable {
        switch (this.switching_field) {
            case 1:
                this.autoBuilderQuery.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
