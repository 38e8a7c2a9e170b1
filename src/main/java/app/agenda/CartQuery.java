/*
 * Runs a Room query over wishlist rows (id, itemId, quantity, size) and pairs each Wishlist with a
 * Merchandise looked up by itemId. kind 0 returns the first row's WishlistWithItem or null and
 * releases the query in call(); any other kind returns an ArrayList of all rows. Both branches
 * scan the cursor once to collect itemIds into a LongSparseArray, pass that map to
 * dao.fetchMerchandise, rewind, and then build results, all inside one transaction.
 */
package app.agenda;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.collection.LongSparseArray;

import com.nortavan.core.database.FADatabase_Impl;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.database.entities.Wishlist;
import app.database.entities.WishlistWithItem;
import app.database.entities.Merchandise;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CartQuery implements Callable<Object> {
   public final int kind;
   public final DataLoader dao;
   /**
    * Released inside call() for kind 0 and by finalize() for kind 1.
    */
   public final RoomSQLiteQuery value;

   public CartQuery(DataLoader dao, RoomSQLiteQuery value, int kind) {
      this.kind = kind;
      this.dao = dao;
      this.value = value;
   }

   public void finalize() throws Throwable {
      // Queries that call() leaves open are released when this task is collected.
      switch(this.kind) {
         case 1:
            this.value.release();
            break;
         default:
            super.finalize();
      }

   }

   public final Object call() {
      switch(this.kind) {
         case 0: {
            RoomSQLiteQuery query = this.value;
            DataLoader dao = this.dao;
            RoomDatabase database = (FADatabase_Impl)dao.source;
            database.beginTransaction();

            WishlistWithItem result;
            try {
               Cursor cursor = DBUtil.query(database, query, true);

               try {
                  int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                  int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemId");
                  int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
                  int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                  // Stays null for an empty cursor, and call() then returns null.
                  result = null;
                  // Keyed by itemId with null values; several rows with the same itemId leave one
                  // key, because put just overwrites null with null.
                  LongSparseArray merchandise = new LongSparseArray();

                  while(cursor.moveToNext()) {
                     merchandise.put(cursor.getLong(itemIdIndex), null);
                  }

                  // Rewinds so the next read starts at the first row.
                  cursor.moveToPosition(-1);
                  dao.fetchMerchandise(merchandise);
                  // Only the first row is built, though itemIds from every row were passed to
                  // fetchMerchandise.
                  if (cursor.moveToFirst()) {
                     int id = cursor.getInt(idIndex);
                     // itemId is read as an int for Wishlist but as a long for the map key. Both
                     // values come from the same column.
                     int itemId = cursor.getInt(itemIdIndex);
                     int quantity = cursor.getInt(quantityIndex);
                     String size = cursor.getString(sizeIndex);
                     Wishlist item = new Wishlist(id, itemId, quantity, size);
                     // get returns whatever the map holds for this itemId after fetchMerchandise
                     // returns; a key still holding null gives a null product.
                     Merchandise product = (Merchandise)merchandise.get(cursor.getLong(itemIdIndex));
                     result = new WishlistWithItem(item, product);
                  }

                  database.setTransactionSuccessful();
               } finally {
                  cursor.close();
                  query.release();
               }
            } finally {
               database.endTransaction();
            }

            return result;
         }
         default: {
            DataLoader dao = this.dao;
            RoomDatabase database = (FADatabase_Impl)dao.source;
            database.beginTransaction();

            ArrayList list;
            try {
               Cursor cursor = DBUtil.query(database, this.value, true);

               try {
                  int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                  int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemId");
                  int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
                  int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                  LongSparseArray merchandise = new LongSparseArray();

                  while(cursor.moveToNext()) {
                     merchandise.put(cursor.getLong(itemIdIndex), null);
                  }

                  cursor.moveToPosition(-1);
                  dao.fetchMerchandise(merchandise);
                  // One entry per row, so three rows that share itemId 4 give three
                  // WishlistWithItem objects built around the same map value.
                  list = new ArrayList(cursor.getCount());

                  while(cursor.moveToNext()) {
                     int id = cursor.getInt(idIndex);
                     int itemId = cursor.getInt(itemIdIndex);
                     int quantity = cursor.getInt(quantityIndex);
                     String size = cursor.getString(sizeIndex);
                     Wishlist item = new Wishlist(id, itemId, quantity, size);
                     Merchandise product = (Merchandise)merchandise.get(cursor.getLong(itemIdIndex));
                     list.add(new WishlistWithItem(item, product));
                  }

                  // Commits only after every row is built; any exception leaves the transaction
                  // uncommitted when endTransaction runs.
                  database.setTransactionSuccessful();
               } finally {
                  cursor.close();
               }
            } finally {
               database.endTransaction();
            }

            return list;
         }
      }
   }
}
