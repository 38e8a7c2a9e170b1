/*
 * Loads Experience rows from the database in dao.b by running the held query inside a transaction,
 * in one of three result shapes chosen by kind. Kind 0 maps only the first row and returns it, or
 * null when there are no rows; kind 1 and every other kind map all rows into a list in cursor
 * order. Each call() opens and ends its own transaction and closes its cursor. The query is
 * released after each call for kind 1 and in finalize for kinds 0 and 2.
 */
package app.agenda;

import android.database.Cursor;

import com.google.android.gms.internal.measurement.c_2;
import com.nortavan.core.database.FADatabase_Impl;

import app.database.entities.Experience;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ProductLoadTask implements Callable {
    public final int kind;
    public final c_2 database;
    /**
     * The prepared query run by call(). For kinds 0 and 2 it must stay unreleased across call()s
     * until finalize, while kind 1 releases it in the finally block of call().
     */
    public final RoomSQLiteQuery query;

    public ProductLoadTask(c_2 dao, RoomSQLiteQuery query, int kind) {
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
                    // Runs the query inside the open transaction; if reading a row throws,
                    // endTransaction runs without setTransactionSuccessful, so nothing is
                    // committed.
                    Cursor cursor = DBUtil.query(db, this.query, false);
                    try {
                        // A column missing from the result throws IllegalArgumentException here,
                        // before any row is read, so the query must select all nine names.
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                        int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
                        int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                        int fromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "from");
                        int ticketsOnlyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ticketsOnly");
                        int storeLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storeLink");
                        int sortIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
                        Experience experience = null;
                        // moveToFirst is false for an empty cursor, which leaves experience null;
                        // when there are several rows, only the first is mapped.
                        if (cursor.moveToFirst()) {
                            int id = cursor.getInt(idIndex);
                            String name = cursor.getString(nameIndex);
                            String content = cursor.getString(contentIndex);
                            // price is read as a double, so a stored integer such as 12 comes back
                            // as 12.0.
                            double price = cursor.getDouble(priceIndex);
                            // image is the only column given a null check; content and storeLink
                            // are read directly.
                            String image = cursor.isNull(imageIndex) ? null : cursor.getString(imageIndex);
                            // from and ticketsOnly are stored as integers, and any non-zero value
                            // means true, so 1 and 3 both give true.
                            boolean from = cursor.getInt(fromIndex) != 0;
                            boolean ticketsOnly = cursor.getInt(ticketsOnlyIndex) != 0;
                            String storeLink = cursor.getString(storeLinkIndex);
                            int sort = cursor.getInt(sortIndex);
                            experience = new Experience(id, name, content, price, image, from, ticketsOnly, storeLink, sort);
                        }
                        db.setTransactionSuccessful();
                        return experience;
                    } finally {
                        // Closes the cursor on every path before the outer finally ends the
                        // transaction; the query is left open for later calls.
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
                    // Uses the same column layout as kind 0, but every row is mapped.
                    Cursor cursor = DBUtil.query(db, query, false);
                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                        int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
                        int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                        int fromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "from");
                        int ticketsOnlyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ticketsOnly");
                        int storeLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storeLink");
                        int sortIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
                        // Presized to the row count; an empty cursor returns an empty list rather
                        // than null.
                        ArrayList result = new ArrayList(cursor.getCount());
                        // moveToNext on a fresh cursor moves to the first row, so no rewind is
                        // needed before this single pass.
                        while (cursor.moveToNext()) {
                            int id = cursor.getInt(idIndex);
                            String name = cursor.getString(nameIndex);
                            String content = cursor.getString(contentIndex);
                            double price = cursor.getDouble(priceIndex);
                            String image = cursor.isNull(imageIndex) ? null : cursor.getString(imageIndex);
                            boolean from = cursor.getInt(fromIndex) != 0;
                            boolean ticketsOnly = cursor.getInt(ticketsOnlyIndex) != 0;
                            String storeLink = cursor.getString(storeLinkIndex);
                            int sort = cursor.getInt(sortIndex);
                            result.add(new Experience(id, name, content, price, image, from, ticketsOnly, storeLink, sort));
                        }
                        db.setTransactionSuccessful();
                        return result;
                    } finally {
                        cursor.close();
                        // Releases the query after the cursor is closed, whether the read
                        // succeeded or threw.
                        query.release();
                    }
                } finally {
                    db.endTransaction();
                }
            }
            // Kind 2 and every other kind except 0 and 1 land here; the body matches kind 1 but
            // keeps the query for reuse.
            default: {
                RoomDatabase db = (FADatabase_Impl) dao.b;
                db.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(db, this.query, false);
                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                        int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
                        int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                        int fromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "from");
                        int ticketsOnlyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ticketsOnly");
                        int storeLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storeLink");
                        int sortIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
                        ArrayList result = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int id = cursor.getInt(idIndex);
                            String name = cursor.getString(nameIndex);
                            String content = cursor.getString(contentIndex);
                            double price = cursor.getDouble(priceIndex);
                            String image = cursor.isNull(imageIndex) ? null : cursor.getString(imageIndex);
                            boolean from = cursor.getInt(fromIndex) != 0;
                            boolean ticketsOnly = cursor.getInt(ticketsOnlyIndex) != 0;
                            String storeLink = cursor.getString(storeLinkIndex);
                            int sort = cursor.getInt(sortIndex);
                            result.add(new Experience(id, name, content, price, image, from, ticketsOnly, storeLink, sort));
                        }
                        db.setTransactionSuccessful();
                        return result;
                    } finally {
                        // Only the cursor is closed here; for kind 2 the query is released later,
                        // in finalize.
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
        // Kinds 0 and 2 release the query and return without calling super.finalize; kind 1 and
        // all other kinds only call super.finalize.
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
