/*
 * Writes a list through a TypedHolder inside one transaction and returns kotlin.Unit.INSTANCE;
 * kind 0 upserts through the loader field, and any other kind calls handleMultiple on the cache
 * field.
 */
package app.agenda;

import androidx.room.RoomDatabase;

import com.nortavan.core.database.FADatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.db.TypedHolder;
import androidx.room.EntityUpsertionAdapter;

public final class ScheduleWriteTask implements Callable<Object> {
   public final int kind;
   /**
    * value is the TypedHolder that supplies the database and both adapters; items is the list that
    * gets written.
    */
   public final TypedHolder value;
   public final ArrayList items;

   public ScheduleWriteTask(TypedHolder value, ArrayList items, int kind) {
      this.kind = kind;
      this.value = value;
      this.items = items;
   }

   public final Object call() {
      switch(this.kind) {
         case 0: {
            TypedHolder dao = this.value;
            RoomDatabase database = (FADatabase_Impl)dao.source;
            database.beginTransaction();

            try {
               ((EntityUpsertionAdapter)dao.loader).upsert(this.items);
               // Committed only if upsert returns; a throw leaves endTransaction to end without
               // committing, so no item in the list is kept.
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }

            return kotlin.Unit.INSTANCE;
         }
         default: {
            TypedHolder dao = this.value;
            RoomDatabase database = (FADatabase_Impl)dao.source;
            database.beginTransaction();

            try {
               ((MultiTableDeleteUpdateAdapter)dao.cache).handleMultiple(this.items);
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }

            return kotlin.Unit.INSTANCE;
         }
      }
   }
}
