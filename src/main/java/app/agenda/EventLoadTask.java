/*
 * Reads days from the database in dao.b and pairs each one with two related lists, producing
 * DayWithDetails values in one of three result shapes chosen by kind. Each call() opens a
 * transaction and runs the held query. It walks the cursor once to collect row ids as keys of two
 * LongSparseArray maps and hands those maps to dao.C and dao.I. It then rewinds and walks the rows
 * again to build Day objects. Kind 0 returns only the first row's result or null, while kind 1 and
 * every other kind return a list in cursor order. Kind 1 releases the query at the end of each
 * call; kinds 0 and 2 release it in finalize.
 */
package app.agenda;

import android.database.Cursor;

import com.google.android.gms.internal.measurement.c_2;
import com.nortavan.core.database.FADatabase_Impl;

import app.database.entities.Day;
import app.database.entities.DayWithDetails;
import androidx.collection.LongSparseArray;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

public final class EventLoadTask implements Callable {
    public final int kind;
    public final c_2 database;
    /**
     * The prepared query run by call(). Kinds 0 and 2 can run it on repeated call()s because they
     * release it only in finalize, while kind 1 releases it in the finally block of its own call.
     */
    public final RoomSQLiteQuery query;

    public EventLoadTask(c_2 dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.database = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        c_2 dao = this.database;
        switch (kind) {
            case 0: {
                RoomDatabase db = (FADatabase_Impl) dao.b;
                db.beginTransaction();
                try {
                    // Runs the query inside the open transaction, so both cursor passes and the
                    // dao.C and dao.I calls happen in one transaction; if anything throws,
                    // endTransaction runs without setTransactionSuccessful and the transaction is
                    // rolled back.
                    Cursor cursor = DBUtil.query(db, this.query, true);
                    try {
                        // Each column index is looked up once, before the loops; a missing column
                        // throws IllegalArgumentException, so the query must select all seven
                        // names.
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                        int dateFormatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateFormat");
                        int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
                        int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
                        int isDefaultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDefault");
                        // Stays null when the cursor has no rows, and that null is what call()
                        // returns in that case.
                        DayWithDetails result = null;
                        LongSparseArray firstRelations = new LongSparseArray();
                        LongSparseArray secondRelations = new LongSparseArray();
                        // Collect the ids first so the related rows can be fetched in bulk.
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(idIndex);
                            // containsKey keeps one list per id, so an id that appears on several
                            // rows gets a single empty list; for ids 5, 5 and 9 the map ends with
                            // two keys.
                            if (!firstRelations.containsKey(id)) {
                                firstRelations.put(id, new ArrayList());
                            }
                            // The second map is keyed by the same id column as the first, so both
                            // maps end with the same key set.
                            long otherId = cursor.getLong(idIndex);
                            if (!secondRelations.containsKey(otherId)) {
                                secondRelations.put(otherId, new ArrayList());
                            }
                        }
                        // Rewinds to before the first row, because the first pass left the cursor
                        // after the last row.
                        cursor.moveToPosition(-1);
                        // The maps are handed over only after every id is collected, so dao.C and
                        // dao.I each receive the full key set in one call.
                        dao.C(firstRelations);
                        dao.I(secondRelations);
                        // Only the first row is built; later rows still added their keys to the
                        // maps in the first pass.
                        if (cursor.moveToFirst()) {
                            // Day takes the id as an int, while the map lookups below read the
                            // same column again with getLong.
                            int id = cursor.getInt(idIndex);
                            String name = cursor.getString(nameIndex);
                            // date is read without a null check and treated as milliseconds since
                            // the epoch, as Date(long) expects.
                            Date date = new Date(cursor.getLong(dateIndex));
                            // dateFormat, startTime and endTime are the nullable columns, and an
                            // SQL NULL stays null instead of becoming a Date; a stored 0 is not
                            // NULL and becomes the Date at epoch millisecond 0.
                            String dateFormat = cursor.isNull(dateFormatIndex) ? null : cursor.getString(dateFormatIndex);
                            Long startValue = cursor.isNull(startTimeIndex) ? null : Long.valueOf(cursor.getLong(startTimeIndex));
                            Date startTime = startValue == null ? null : new Date(startValue.longValue());
                            Long endValue = cursor.isNull(endTimeIndex) ? null : Long.valueOf(cursor.getLong(endTimeIndex));
                            Date endTime = endValue == null ? null : new Date(endValue.longValue());
                            // Any non-zero integer counts as true, so 1 and 2 both give isDefault
                            // true and only 0 gives false.
                            boolean isDefault = cursor.getInt(isDefaultIndex) != 0;
                            Day day = new Day(id, name, date, dateFormat, startTime, endTime, isDefault);
                            // The attached lists are whatever the two maps hold for this row's id
                            // after dao.C and dao.I ran; get returns null for a key that is no
                            // longer present.
                            result = new DayWithDetails(day, (ArrayList) firstRelations.get(cursor.getLong(idIndex)), (ArrayList) secondRelations.get(cursor.getLong(idIndex)));
                        }
                        // Success is marked only after the result is built, so a failure while
                        // reading the row ends the transaction without committing it.
                        db.setTransactionSuccessful();
                        return result;
                    } finally {
                        // Closes the cursor before endTransaction runs in the outer finally, and
                        // leaves the query open for reuse by kind 0.
                        cursor.close();
                    }
                } finally {
                    db.endTransaction();
                }
            }
            case 1: {
                RoomSQLiteQuery query = this.query;
                RoomDatabase db = (FADatabase_Impl) dao.b;
                db.beginTransaction();
                try {
                    // The same two-pass load as kind 0, except that every row becomes a list
                    // entry.
                    Cursor cursor = DBUtil.query(db, query, true);
                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                        int dateFormatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateFormat");
                        int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
                        int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
                        int isDefaultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDefault");
                        LongSparseArray firstRelations = new LongSparseArray();
                        LongSparseArray secondRelations = new LongSparseArray();
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(idIndex);
                            if (!firstRelations.containsKey(id)) {
                                firstRelations.put(id, new ArrayList());
                            }
                            long otherId = cursor.getLong(idIndex);
                            if (!secondRelations.containsKey(otherId)) {
                                secondRelations.put(otherId, new ArrayList());
                            }
                        }
                        cursor.moveToPosition(-1);
                        dao.C(firstRelations);
                        dao.I(secondRelations);
                        // Presized to the row count; an empty cursor gives an empty list, not
                        // null.
                        ArrayList result = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int id = cursor.getInt(idIndex);
                            String name = cursor.getString(nameIndex);
                            Date date = new Date(cursor.getLong(dateIndex));
                            String dateFormat = cursor.isNull(dateFormatIndex) ? null : cursor.getString(dateFormatIndex);
                            Long startValue = cursor.isNull(startTimeIndex) ? null : Long.valueOf(cursor.getLong(startTimeIndex));
                            Date startTime = startValue == null ? null : new Date(startValue.longValue());
                            Long endValue = cursor.isNull(endTimeIndex) ? null : Long.valueOf(cursor.getLong(endTimeIndex));
                            Date endTime = endValue == null ? null : new Date(endValue.longValue());
                            boolean isDefault = cursor.getInt(isDefaultIndex) != 0;
                            // Entries keep cursor order, and two rows with the same id share the
                            // same list objects from the maps.
                            result.add(new DayWithDetails(new Day(id, name, date, dateFormat, startTime, endTime, isDefault), (ArrayList) firstRelations.get(cursor.getLong(idIndex)), (ArrayList) secondRelations.get(cursor.getLong(idIndex))));
                        }
                        db.setTransactionSuccessful();
                        return result;
                    } finally {
                        cursor.close();
                        // Releases the query after the cursor is closed, on success or failure;
                        // this is the only branch that releases the query inside call().
                        query.release();
                    }
                } finally {
                    db.endTransaction();
                }
            }
            // Every kind other than 0 and 1 lands here, and the body matches kind 1 except that
            // the query is not released.
            default: {
                RoomDatabase db = (FADatabase_Impl) dao.b;
                db.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(db, this.query, true);
                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                        int dateFormatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateFormat");
                        int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
                        int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
                        int isDefaultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDefault");
                        LongSparseArray firstRelations = new LongSparseArray();
                        LongSparseArray secondRelations = new LongSparseArray();
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(idIndex);
                            if (!firstRelations.containsKey(id)) {
                                firstRelations.put(id, new ArrayList());
                            }
                            long otherId = cursor.getLong(idIndex);
                            if (!secondRelations.containsKey(otherId)) {
                                secondRelations.put(otherId, new ArrayList());
                            }
                        }
                        cursor.moveToPosition(-1);
                        dao.C(firstRelations);
                        dao.I(secondRelations);
                        ArrayList result = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int id = cursor.getInt(idIndex);
                            String name = cursor.getString(nameIndex);
                            Date date = new Date(cursor.getLong(dateIndex));
                            String dateFormat = cursor.isNull(dateFormatIndex) ? null : cursor.getString(dateFormatIndex);
                            Long startValue = cursor.isNull(startTimeIndex) ? null : Long.valueOf(cursor.getLong(startTimeIndex));
                            Date startTime = startValue == null ? null : new Date(startValue.longValue());
                            Long endValue = cursor.isNull(endTimeIndex) ? null : Long.valueOf(cursor.getLong(endTimeIndex));
                            Date endTime = endValue == null ? null : new Date(endValue.longValue());
                            boolean isDefault = cursor.getInt(isDefaultIndex) != 0;
                            result.add(new DayWithDetails(new Day(id, name, date, dateFormat, startTime, endTime, isDefault), (ArrayList) firstRelations.get(cursor.getLong(idIndex)), (ArrayList) secondRelations.get(cursor.getLong(idIndex))));
                        }
                        db.setTransactionSuccessful();
                        return result;
                    } finally {
                        // Only the cursor is closed here; the query stays open for further
                        // call()s.
                        cursor.close();
                    }
                } finally {
                    db.endTransaction();
                }
            }
        }
    }

    // The variants that don't release the query after each call release it here.
    @Override
    public void finalize() throws Throwable {
        // Kinds 0 and 2 release the held query and return without calling super.finalize; kind 1
        // and every other kind only call super.finalize.
        switch (this.kind) {
            case 0:
                this.query.release();
                return;
            case 2:
                this.query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
