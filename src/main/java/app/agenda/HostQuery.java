/*
 * Runs a Room query for artist rows (id, name, avatar, isMC) and returns them as an ArrayList of
 * Artist, one per row. The database is the holder's b field cast to the Room database, and reads
 * happen inside a transaction that commits only after all rows are built. kind 0 releases the
 * query when call() finishes, and finalize() releases it for kind 1. This query passes false to
 * DBUtil.query and makes no second lookup.
 */
package app.agenda;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.nortavan.core.database.FADatabase_Impl;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.database.entities.Artist;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class HostQuery implements Callable<Object> {
   public final int kind;
   public final com.google.android.gms.internal.measurement.c_2 dao;
   public final RoomSQLiteQuery value;

   public HostQuery(com.google.android.gms.internal.measurement.c_2 dao, RoomSQLiteQuery value, int kind) {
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
            RoomDatabase database = (FADatabase_Impl)this.dao.b;
            database.beginTransaction();

            ArrayList list;
            try {
               Cursor cursor = DBUtil.query(database, query, false);

               try {
                  int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                  int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                  int avatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
                  int isMCIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isMC");
                  // Capacity is the row count, so the list never has to grow while the loop adds
                  // one Artist per row.
                  list = new ArrayList(cursor.getCount());

                  while(cursor.moveToNext()) {
                     int id = cursor.getInt(idIndex);
                     String name = cursor.getString(nameIndex);
                     String avatar;
                     // avatar is nullable: a NULL column becomes null rather than a string.
                     if (cursor.isNull(avatarIndex)) {
                        avatar = null;
                     } else {
                        avatar = cursor.getString(avatarIndex);
                     }

                     // isMC is stored as an integer; any nonzero value means true, so 1 and 2 both
                     // give true and 0 gives false.
                     boolean isMC = cursor.getInt(isMCIndex) != 0;
                     list.add(new Artist(id, name, avatar, isMC));
                  }

                  // Commits only after the loop finishes; an exception in any row leaves the
                  // transaction uncommitted.
                  database.setTransactionSuccessful();
               } finally {
                  cursor.close();
                  // Released after the cursor closes, which is why finalize() skips kind 0.
                  query.release();
               }
            } finally {
               database.endTransaction();
            }

            return list;
         }
         default: {
            RoomDatabase database = (FADatabase_Impl)this.dao.b;
            database.beginTransaction();

            ArrayList list;
            try {
               // Reads this.value directly and does not release it in this branch; for kind 1,
               // finalize() does.
               Cursor cursor = DBUtil.query(database, this.value, false);

               try {
                  int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                  int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                  int avatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
                  int isMCIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isMC");
                  list = new ArrayList(cursor.getCount());

                  while(cursor.moveToNext()) {
                     int id = cursor.getInt(idIndex);
                     String name = cursor.getString(nameIndex);
                     String avatar;
                     if (cursor.isNull(avatarIndex)) {
                        avatar = null;
                     } else {
                        avatar = cursor.getString(avatarIndex);
                     }

                     boolean isMC = cursor.getInt(isMCIndex) != 0;
                     list.add(new Artist(id, name, avatar, isMC));
                  }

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
