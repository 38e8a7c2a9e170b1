/*
 * Runs a Room query for video rows and maps each row to a Video, returning an ArrayList with one
 * entry per row in cursor order. The nullable columns avatar, type and date are checked with
 * isNull, and the date column, read as a long, becomes a java.util.Date. The read happens in a
 * transaction that commits only after the whole list is built. kind 0 releases the query when
 * call() ends, and kind 1 leaves it for finalize().
 */
package app.agenda;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.nortavan.core.database.FADatabase_Impl;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.database.entities.Video;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

public final class VideoListQuery implements Callable<Object> {
   /**
    * Chooses the branch in call() and finalize(): 0 builds the list and releases the query, and 1
    * builds the same list and leaves release to finalize().
    */
   public final int kind;
   public final DataLoader dao;
   public final RoomSQLiteQuery value;

   public VideoListQuery(DataLoader dao, RoomSQLiteQuery value, int kind) {
      this.kind = kind;
      this.dao = dao;
      this.value = value;
   }

   /**
    * For every kind except 1 it defers to Object.finalize, which does nothing.
    */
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
            RoomDatabase database = (FADatabase_Impl)this.dao.source;
            database.beginTransaction();

            ArrayList list;
            try {
               Cursor cursor = DBUtil.query(database, query, false);

               try {
                  int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                  int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                  int youtubeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "youtubeId");
                  int avatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
                  int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                  // Columns are looked up by name, so getColumnIndexOrThrow throws if the query
                  // result lacks any of these seven.
                  int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                  int sortIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
                  list = new ArrayList(cursor.getCount());

                  while(cursor.moveToNext()) {
                     int id = cursor.getInt(idIndex);
                     String title = cursor.getString(titleIndex);
                     String youtubeId = cursor.getString(youtubeIdIndex);
                     String avatar;
                     if (cursor.isNull(avatarIndex)) {
                        avatar = null;
                     } else {
                        avatar = cursor.getString(avatarIndex);
                     }

                     String type;
                     if (cursor.isNull(typeIndex)) {
                        type = null;
                     } else {
                        type = cursor.getString(typeIndex);
                     }

                     // A boxed Long keeps NULL apart from 0: a NULL column gives null, while a
                     // stored 0 gives a Long of 0.
                     Long time;
                     if (cursor.isNull(dateIndex)) {
                        time = null;
                     } else {
                        time = cursor.getLong(dateIndex);
                     }

                     Date date;
                     // The stored number is taken as milliseconds since the epoch, so 86400000
                     // becomes a Date one day after it, and a null time gives a null date.
                     if (time == null) {
                        date = null;
                     } else {
                        date = new Date(time);
                     }

                     // sort is copied as stored; the list keeps cursor order and is not reordered
                     // by it.
                     int sort = cursor.getInt(sortIndex);
                     list.add(new Video(id, title, youtubeId, avatar, type, date, sort));
                  }

                  // Commits only after every row maps; an exception while reading leaves the
                  // transaction uncommitted.
                  database.setTransactionSuccessful();
               } finally {
                  cursor.close();
                  // Released after the cursor closes, which is why finalize() handles only kind 1.
                  query.release();
               }
            } finally {
               database.endTransaction();
            }

            return list;
         }
         default: {
            RoomDatabase database = (FADatabase_Impl)this.dao.source;
            database.beginTransaction();

            ArrayList list;
            try {
               // Uses this.value directly and leaves it unreleased here; for kind 1, finalize()
               // releases it.
               Cursor cursor = DBUtil.query(database, this.value, false);

               try {
                  int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                  int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                  int youtubeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "youtubeId");
                  int avatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
                  int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                  int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                  int sortIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
                  // Capacity equals the row count, so adding one Video per row never grows the
                  // list.
                  list = new ArrayList(cursor.getCount());

                  while(cursor.moveToNext()) {
                     int id = cursor.getInt(idIndex);
                     String title = cursor.getString(titleIndex);
                     String youtubeId = cursor.getString(youtubeIdIndex);
                     String avatar;
                     if (cursor.isNull(avatarIndex)) {
                        avatar = null;
                     } else {
                        avatar = cursor.getString(avatarIndex);
                     }

                     String type;
                     if (cursor.isNull(typeIndex)) {
                        type = null;
                     } else {
                        type = cursor.getString(typeIndex);
                     }

                     Long time;
                     if (cursor.isNull(dateIndex)) {
                        time = null;
                     } else {
                        time = cursor.getLong(dateIndex);
                     }

                     Date date;
                     if (time == null) {
                        date = null;
                     } else {
                        date = new Date(time);
                     }

                     int sort = cursor.getInt(sortIndex);
                     list.add(new Video(id, title, youtubeId, avatar, type, date, sort));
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
