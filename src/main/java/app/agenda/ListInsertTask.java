/*
 * Writes an ArrayList of entities inside one transaction, using the holder's c field as a
 * MultiTableDeleteUpdateAdapter for kind 0 and its d field as an EntityUpsertionAdapter for any
 * other kind, and returns kotlin.Unit.INSTANCE.
 */
package app.agenda;

import androidx.room.RoomDatabase;

import com.nortavan.core.database.FADatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.EntityUpsertionAdapter;

public final class ListInsertTask implements Callable<Object> {
   public final int kind;
   public final com.google.android.gms.internal.measurement.c_2 dao;
   public final ArrayList value;

   public ListInsertTask(com.google.android.gms.internal.measurement.c_2 dao, ArrayList value, int kind) {
      this.kind = kind;
      this.dao = dao;
      this.value = value;
   }

   public final Object call() {
      switch(this.kind) {
         case 0: {
            com.google.android.gms.internal.measurement.c_2 dao = this.dao;
            RoomDatabase database = (FADatabase_Impl)dao.b;
            database.beginTransaction();

            try {
               ((MultiTableDeleteUpdateAdapter)dao.c).handleMultiple(this.value);
               // Reached only when handleMultiple returns; if it throws, endTransaction runs
               // without this mark and none of the list's writes are committed.
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }

            return kotlin.Unit.INSTANCE;
         }
         default: {
            com.google.android.gms.internal.measurement.c_2 dao = this.dao;
            RoomDatabase database = (FADatabase_Impl)dao.b;
            database.beginTransaction();

            // upsert inserts each entity and, when an insert hits a uniqueness constraint, updates
            // that row instead.
            try {
               ((EntityUpsertionAdapter)dao.d).upsert(this.value);
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }

            return kotlin.Unit.INSTANCE;
         }
      }
   }
}
