/*
 * Reads info items together with their categories from the Room database in DataLoader.source,
 * returning an ArrayList of InfoWithCategory. call() walks the cursor twice inside one
 * transaction. The first pass collects the categoryId of every row as keys of a LongSparseArray,
 * and fetchInfoCategories is then handed that map. The second pass builds each InfoItem and pairs
 * it with the value the map holds for its categoryId. The two modes map rows identically and
 * differ only in when the RoomSQLiteQuery is released.
 */
package app.agenda;

import android.database.Cursor;

import com.nortavan.core.database.FADatabase_Impl;

import java.util.ArrayList;
import androidx.collection.LongSparseArray;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.database.entities.InfoCategory;
import app.database.entities.InfoItem;
import app.database.entities.InfoWithCategory;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ItemsQueryTask implements Callable {
    // Selects the variant: 0 releases the query after the call, 1 on finalization.
    public final int switching_field;
    public final RoomSQLiteQuery autoBuilderQuery;
    public final DataLoader queryHolder;

    public ItemsQueryTask(DataLoader databaseHolder, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.switching_field = i;
        this.queryHolder = databaseHolder;
        this.autoBuilderQuery = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.switching_field;
        DataLoader databaseHolder = this.queryHolder;
        RoomSQLiteQuery roomSQLiteQuery = this.autoBuilderQuery;
        // Throws ClassCastException if source is not an FADatabase_Impl.
        RoomDatabase roomDatabase = (FADatabase_Impl) databaseHolder.source;
        switch (i) {
            case 0:
                // The category fetch runs inside the same transaction as the item query, so both
                // read the database within one transaction.
                roomDatabase.beginTransaction();
                try {
                    // Passes true for DBUtil's copy flag, unlike the single-table readers in this
                    // package, which pass false.
                    Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, true);
                    try {
                        int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                        int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "title");
                        int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "content");
                        int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "sort");
                        int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "categoryId");
                        // Keys are category ids and values start as null; put on an existing key
                        // overwrites, so rows with categoryIds 3, 3 and 7 leave just the keys 3
                        // and 7.
                        LongSparseArray longMap = new LongSparseArray();
                        while (query.moveToNext()) {
                            longMap.put(query.getLong(columnIndexOrThrow5), null);
                        }
                        // Rewinds to before the first row; without it the second moveToNext loop
                        // would start past the end and return an empty list.
                        query.moveToPosition(-1);
                        // Called once with all distinct ids rather than once per row; the second
                        // pass reads whatever values the map holds afterwards.
                        databaseHolder.fetchInfoCategories(longMap);
                        ArrayList arrayList = new ArrayList(query.getCount());
                        while (query.moveToNext()) {
                            int i2 = query.getInt(columnIndexOrThrow);
                            String string = query.getString(columnIndexOrThrow2);
                            String string2 = query.getString(columnIndexOrThrow3);
                            int i3 = query.getInt(columnIndexOrThrow4);
                            int i4 = query.getInt(columnIndexOrThrow5);
                            // InfoItem takes its arguments as id, sort, categoryId, title,
                            // content, not in column order.
                            InfoItem infoItem = new InfoItem(i2, i3, i4, string, string2);
                            // The lookup uses the long value of categoryId; a key still mapped to
                            // null gives an InfoWithCategory with a null category.
                            InfoCategory infoCategory = (InfoCategory) longMap.get(query.getLong(columnIndexOrThrow5));
                            arrayList.add(new InfoWithCategory(infoItem, infoCategory));
                        }
                        roomDatabase.setTransactionSuccessful();
                        return arrayList;
                    } finally {
                        query.close();
                        // Mode 0 releases the query even if mapping or the category fetch throws.
                        roomSQLiteQuery.release();
                    }
                } finally {
                    roomDatabase.endTransaction();
                }
            // Mode 1 and any value other than 0 run the same two passes, with the query left for
            // finalize to release.
            default:
                roomDatabase.beginTransaction();
                try {
                    Cursor query2 = DBUtil.query(roomDatabase, roomSQLiteQuery, true);
                    try {
                        int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query2, "id");
                        int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query2, "title");
                        int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query2, "content");
                        int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query2, "sort");
                        int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query2, "categoryId");
                        LongSparseArray longMap2 = new LongSparseArray();
                        while (query2.moveToNext()) {
                            longMap2.put(query2.getLong(columnIndexOrThrow10), null);
                        }
                        query2.moveToPosition(-1);
                        databaseHolder.fetchInfoCategories(longMap2);
                        ArrayList arrayList2 = new ArrayList(query2.getCount());
                        while (query2.moveToNext()) {
                            int i5 = query2.getInt(columnIndexOrThrow6);
                            String string3 = query2.getString(columnIndexOrThrow7);
                            String string4 = query2.getString(columnIndexOrThrow8);
                            int i6 = query2.getInt(columnIndexOrThrow9);
                            int i7 = query2.getInt(columnIndexOrThrow10);
                            InfoItem infoItem2 = new InfoItem(i5, i6, i7, string3, string4);
                            InfoCategory infoCategory2 = (InfoCategory) longMap2.get(query2.getLong(columnIndexOrThrow10));
                            arrayList2.add(new InfoWithCategory(infoItem2, infoCategory2));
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

    @Override // java.lang.Object
    public void finalize() throws Throwable {
        // Only mode 1 releases here, because mode 0 already released the query in call().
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
