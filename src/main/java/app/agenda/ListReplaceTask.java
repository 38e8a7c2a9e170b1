/*
 * Writes an ArrayList of entities in one transaction and returns kotlin.Unit.INSTANCE: kind 0
 * passes the list to the loader adapter's handleMultiple, and any other kind upserts it through
 * the cache adapter.
 */
package app.agenda;

import androidx.room.RoomDatabase;

import com.nortavan.core.database.FADatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.EntityUpsertionAdapter;

public final class ListReplaceTask implements Callable<Object> {
   public final int kind;
   public final DataLoader dao;
   public final ArrayList value;

   public ListReplaceTask(DataLoader dao, ArrayList value, int kind) {
      this.kind = kind;
      this.dao = dao;
      this.value = value;
   }

   public final Object call() {
      switch(this.kind) {
         case 0: {
            DataLoader dao = this.dao;
            RoomDatabase database = (FADatabase_Impl)dao.source;
            database.beginTransaction();

            try {
               ((EntityWriteAdapter)dao.loader).handleMultiple(this.value);
               // The whole list commits or none of it: a throw from handleMultiple skips this
               // call, and endTransaction then ends without committing.
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }

            return kotlin.Unit.INSTANCE;
         }
         default: {
            DataLoader dao = this.dao;
            RoomDatabase database = (FADatabase_Impl)dao.source;
            database.beginTransaction();

            // Rows that clash on a uniqueness constraint are updated instead of inserted.
            try {
               ((EntityUpsertionAdapter)dao.cache).upsert(this.value);
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }

            return kotlin.Unit.INSTANCE;
         }
      }
   }
}
