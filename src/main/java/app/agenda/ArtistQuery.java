/*
 * Runs a Room query for rows with id, name, genre and sort columns and turns each row into an Area
 * paired with a list taken from a map keyed by id. kind picks the shape: 0 and any value other
 * than 1 return an ArrayList of AreaWithDays, and 1 returns only the first row's AreaWithDays or
 * null. Every branch scans the cursor twice inside one transaction: the first pass gathers ids
 * into a LongSparseArray, dao.fetchDays receives that map, and the second pass builds the results.
 * Only the default branch releases the query inside call().
 */
package app.agenda;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.collection.LongSparseArray;

import com.nortavan.core.database.FADatabase_Impl;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.database.entities.Area;
import app.database.entities.AreaWithDays;
import app.db.TypedHolder;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ArtistQuery implements Callable<Object> {
   /**
    * Selects the branch in both call() and finalize(); 0, 1 and any other value are the three
    * cases.
    */
   public final int kind;
   public final TypedHolder dao;
   /**
    * The prepared query run by call(); for kind 0 and 1 it is still unreleased after call()
    * returns, since only the default branch releases it in its finally block.
    */
   public final RoomSQLiteQuery value;

   public ArtistQuery(TypedHolder dao, RoomSQLiteQuery value, int kind) {
      this.kind = kind;
      this.dao = dao;
      this.value = value;
   }

   public void finalize() throws Throwable {
      // Queries that call() leaves open are released when this task is collected.
      switch(this.kind) {
         case 0:
            this.value.release();
            break;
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
            TypedHolder dao = this.dao;
            RoomDatabase database = (FADatabase_Impl)dao.source;
            // The main query and the dao.fetchDays call both run inside this transaction; if
            // anything throws before setTransactionSuccessful, endTransaction ends it without
            // committing.
            database.beginTransaction();

            ArrayList list;
            try {
               Cursor cursor = DBUtil.query(database, this.value, true);

               try {
                  int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                  int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                  int genreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "genre");
                  int sortIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
                  // Holds one fresh list per row id; fetchDays receives it after the first pass.
                  LongSparseArray performances = new LongSparseArray();

                  while(cursor.moveToNext()) {
                     long key = cursor.getLong(idIndex);
                     // The containsKey check keeps one list per id, so two rows with id 7 share
                     // the same list object instead of the second replacing the first.
                     if (!performances.containsKey(key)) {
                        performances.put(key, new ArrayList());
                     }
                  }

                  // Rewinds to before the first row; without it the second moveToNext loop would
                  // start past the end and the result would be empty.
                  cursor.moveToPosition(-1);
                  // Receives every key before any AreaWithDays is built.
                  dao.fetchDays(performances);
                  // Sized to the row count, so duplicate ids still give one entry per row.
                  list = new ArrayList(cursor.getCount());

                  while(cursor.moveToNext()) {
                     int id = cursor.getInt(idIndex);
                     String name = cursor.getString(nameIndex);
                     String genre;
                     if (cursor.isNull(genreIndex)) {
                        genre = null;
                     } else {
                        genre = cursor.getString(genreIndex);
                     }

                     int sort = cursor.getInt(sortIndex);
                     // Area takes name and genre before sort, the order of the column lookups.
                     Area artist = new Area(id, name, genre, sort);
                     // The id is read again as a long to match the map keys; the first pass stored
                     // a list under this same key.
                     ArrayList artistPerformances = (ArrayList)performances.get(cursor.getLong(idIndex));
                     list.add(new AreaWithDays(artist, artistPerformances));
                  }

                  // Reached only after every row is built; an exception while reading leaves the
                  // transaction uncommitted.
                  database.setTransactionSuccessful();
               } finally {
                  cursor.close();
               }
            } finally {
               database.endTransaction();
            }

            return list;
         }
         case 1: {
            TypedHolder dao = this.dao;
            RoomDatabase database = (FADatabase_Impl)dao.source;
            database.beginTransaction();

            AreaWithDays result;
            try {
               Cursor cursor = DBUtil.query(database, this.value, true);

               try {
                  int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                  int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                  int genreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "genre");
                  int sortIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
                  // genre is assigned only when the column is not NULL, so it stays null
                  // otherwise.
                  String genre = null;
                  // Stays null when the cursor has no rows, and call() then returns null.
                  result = null;
                  LongSparseArray performances = new LongSparseArray();

                  // Gathers keys from every row even though only the first row becomes a result.
                  while(cursor.moveToNext()) {
                     long key = cursor.getLong(idIndex);
                     if (!performances.containsKey(key)) {
                        performances.put(key, new ArrayList());
                     }
                  }

                  cursor.moveToPosition(-1);
                  dao.fetchDays(performances);
                  // Only the first row becomes the result: with rows for ids 3 and 5, the map
                  // passed to fetchDays holds keys 3 and 5, but the returned AreaWithDays is built
                  // from id 3.
                  if (cursor.moveToFirst()) {
                     int id = cursor.getInt(idIndex);
                     String name = cursor.getString(nameIndex);
                     if (!cursor.isNull(genreIndex)) {
                        genre = cursor.getString(genreIndex);
                     }

                     int sort = cursor.getInt(sortIndex);
                     Area artist = new Area(id, name, genre, sort);
                     ArrayList artistPerformances = (ArrayList)performances.get(cursor.getLong(idIndex));
                     result = new AreaWithDays(artist, artistPerformances);
                  }

                  database.setTransactionSuccessful();
               } finally {
                  cursor.close();
               }
            } finally {
               database.endTransaction();
            }

            return result;
         }
         default: {
            RoomSQLiteQuery query = this.value;
            TypedHolder dao = this.dao;
            RoomDatabase database = (FADatabase_Impl)dao.source;
            database.beginTransaction();

            ArrayList list;
            try {
               Cursor cursor = DBUtil.query(database, query, true);

               try {
                  int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                  int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                  int genreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "genre");
                  int sortIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
                  LongSparseArray performances = new LongSparseArray();

                  while(cursor.moveToNext()) {
                     long key = cursor.getLong(idIndex);
                     if (!performances.containsKey(key)) {
                        performances.put(key, new ArrayList());
                     }
                  }

                  cursor.moveToPosition(-1);
                  dao.fetchDays(performances);
                  list = new ArrayList(cursor.getCount());

                  while(cursor.moveToNext()) {
                     int id = cursor.getInt(idIndex);
                     String name = cursor.getString(nameIndex);
                     String genre;
                     if (cursor.isNull(genreIndex)) {
                        genre = null;
                     } else {
                        genre = cursor.getString(genreIndex);
                     }

                     int sort = cursor.getInt(sortIndex);
                     Area artist = new Area(id, name, genre, sort);
                     ArrayList artistPerformances = (ArrayList)performances.get(cursor.getLong(idIndex));
                     list.add(new AreaWithDays(artist, artistPerformances));
                  }

                  database.setTransactionSuccessful();
               } finally {
                  cursor.close();
                  // Only this branch releases the query inside call(); kind 0 and 1 leave it to
                  // finalize().
                  query.release();
               }
            } finally {
               database.endTransaction();
            }

            return list;
         }
      }
   }
}
