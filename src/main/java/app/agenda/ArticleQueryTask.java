/*
 * Reads News rows from the Room database in DataLoader.source and maps each row, looking up the
 * columns id, title, content, thumbnail, avatar, type and date by name. call() runs the query
 * inside a transaction, closes the cursor, then ends the transaction. It returns either one News
 * (or null) or an ArrayList of News. The integer given to the constructor fixes the result shape,
 * and also whether the RoomSQLiteQuery goes back to Room at the end of call() or only when the
 * task is finalized.
 */
package app.agenda;

import android.database.Cursor;

import com.nortavan.core.database.FADatabase_Impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.database.entities.News;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * As a Callable, the read runs wherever call() is invoked; each instance carries one query and one
 * mode.
 */
public final class ArticleQueryTask implements Callable {
    // Selects the variant: 0 reads a single row, 1 and 2 read all rows; 0 and 2 release the query on finalization.
    public final int switching_field;
    /**
     * The prepared query whose rows are mapped; after a mode-1 call it has already been released
     * back to Room.
     */
    public final RoomSQLiteQuery autoBuilderQuery;
    /**
     * Supplies the database through its source field; no other member of it is used here.
     */
    public final DataLoader queryHolder;

    public ArticleQueryTask(DataLoader databaseHolder, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.switching_field = i;
        this.queryHolder = databaseHolder;
        this.autoBuilderQuery = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.switching_field;
        DataLoader databaseHolder = this.queryHolder;
        RoomSQLiteQuery roomSQLiteQuery = this.autoBuilderQuery;
        // source must be an FADatabase_Impl, otherwise this cast throws ClassCastException before
        // any transaction starts.
        RoomDatabase database = (FADatabase_Impl) databaseHolder.source;
        News news = null;
        Long l = null;
        switch (i) {
            case 0:
                // Mode 0: the transaction is begun before the cursor is opened and ended after it
                // is closed, because the finally blocks nest in that order.
                database.beginTransaction();
                try {
                    Cursor query = DBUtil.query(database, roomSQLiteQuery, false);
                    try {
                        // Each index lookup throws IllegalArgumentException if the query did not
                        // return that column, so a mismatched projection fails before any row is
                        // read.
                        int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                        int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "title");
                        int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "content");
                        int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "thumbnail");
                        int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "avatar");
                        int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "type");
                        int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "date");
                        // Only the first row is mapped; with an empty result news stays null and
                        // null is returned, still after a successful transaction.
                        if (query.moveToFirst()) {
                            int i2 = query.getInt(columnIndexOrThrow);
                            String string = query.getString(columnIndexOrThrow2);
                            String string2 = query.getString(columnIndexOrThrow3);
                            // thumbnail, avatar, type and date are null-checked and stay null when
                            // the column is NULL; title and content are read without a check.
                            String string3 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                            String string4 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                            String string5 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                            // date holds milliseconds since the epoch, so 86400000 becomes a Date
                            // one day after the epoch; a NULL date gives a News with a null Date.
                            Long valueOf = query.isNull(columnIndexOrThrow7) ? null : Long.valueOf(query.getLong(columnIndexOrThrow7));
                            // l copies valueOf only when it is non-null, so the Date below is
                            // built only on the non-null branch and l is never unboxed while null.
                            if (valueOf != null) {
                                l = Long.valueOf(valueOf.longValue());
                            }
                            if (valueOf != null) {
                                news = new News(i2, string, string2, string3, string4, string5, new Date(l.longValue()));
                            } else {
                                news = new News(i2, string, string2, string3, string4, string5, null);
                            }
                        }
                        // Marking success before return lets endTransaction commit; if any getter
                        // above throws, this is skipped and the transaction ends without the mark.
                        database.setTransactionSuccessful();
                        return news;
                    } finally {
                        // Closes the cursor before the outer finally ends the transaction; the
                        // query itself is not released here in mode 0.
                        query.close();
                    }
                } finally {
                    database.endTransaction();
                }
            // Mode 1 maps every row in cursor order into a list sized from getCount(); an empty
            // result returns an empty list, never null.
            case 1:
                database.beginTransaction();
                try {
                    Cursor query2 = DBUtil.query(database, roomSQLiteQuery, false);
                    try {
                        int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query2, "id");
                        int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query2, "title");
                        int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query2, "content");
                        int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query2, "thumbnail");
                        int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query2, "avatar");
                        int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query2, "type");
                        int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query2, "date");
                        ArrayList arrayList = new ArrayList(query2.getCount());
                        while (query2.moveToNext()) {
                            int i3 = query2.getInt(columnIndexOrThrow8);
                            String string6 = query2.getString(columnIndexOrThrow9);
                            String string7 = query2.getString(columnIndexOrThrow10);
                            String string8 = query2.isNull(columnIndexOrThrow11) ? null : query2.getString(columnIndexOrThrow11);
                            String string9 = query2.isNull(columnIndexOrThrow12) ? null : query2.getString(columnIndexOrThrow12);
                            String string10 = query2.isNull(columnIndexOrThrow13) ? null : query2.getString(columnIndexOrThrow13);
                            Long valueOf2 = query2.isNull(columnIndexOrThrow14) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow14));
                            // Same null handling as mode 0: a NULL date column gives a News with a
                            // null Date.
                            arrayList.add(new News(i3, string6, string7, string8, string9, string10, valueOf2 == null ? null : new Date(valueOf2.longValue())));
                        }
                        database.setTransactionSuccessful();
                        return arrayList;
                    } finally {
                        query2.close();
                        // Releasing in finally returns the query to Room even when mapping throws,
                        // and before endTransaction runs.
                        roomSQLiteQuery.release();
                    }
                } finally {
                    database.endTransaction();
                }
            // Mode 2 and any value other than 0 or 1 use the same list mapping as mode 1, but
            // leave the query for finalize to release.
            default:
                database.beginTransaction();
                try {
                    Cursor query3 = DBUtil.query(database, roomSQLiteQuery, false);
                    try {
                        int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query3, "id");
                        int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query3, "title");
                        int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query3, "content");
                        int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query3, "thumbnail");
                        int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query3, "avatar");
                        int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query3, "type");
                        int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query3, "date");
                        ArrayList arrayList2 = new ArrayList(query3.getCount());
                        while (query3.moveToNext()) {
                            int i4 = query3.getInt(columnIndexOrThrow15);
                            String string11 = query3.getString(columnIndexOrThrow16);
                            String string12 = query3.getString(columnIndexOrThrow17);
                            String string13 = query3.isNull(columnIndexOrThrow18) ? null : query3.getString(columnIndexOrThrow18);
                            String string14 = query3.isNull(columnIndexOrThrow19) ? null : query3.getString(columnIndexOrThrow19);
                            String string15 = query3.isNull(columnIndexOrThrow20) ? null : query3.getString(columnIndexOrThrow20);
                            Long valueOf3 = query3.isNull(columnIndexOrThrow21) ? null : Long.valueOf(query3.getLong(columnIndexOrThrow21));
                            arrayList2.add(new News(i4, string11, string12, string13, string14, string15, valueOf3 == null ? null : new Date(valueOf3.longValue())));
                        }
                        database.setTransactionSuccessful();
                        return arrayList2;
                    } finally {
                        query3.close();
                    }
                } finally {
                    database.endTransaction();
                }
        }
    }

    /**
     * Modes 0 and 2 release the query here when the task is garbage collected; every other mode
     * only calls the superclass finalizer.
     */
    @Override // java.lang.Object
    public void finalize() throws Throwable {
        switch (this.switching_field) {
            case 0:
                this.autoBuilderQuery.release();
                break;
            case 2:
                this.autoBuilderQuery.release();
                break;
            default:
                super.finalize();
                return;
        }
    }
}
