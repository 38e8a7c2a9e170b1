/*
 * Writes an ArrayList in one transaction and returns kotlin.Unit.INSTANCE. kind 0 upserts it
 * through the holder's d field as an EntityUpsertionAdapter, and any other kind passes it to the c
 * field as a MultiTableDeleteUpdateAdapter. The database is the a field of the same holder.
 */
package app.agenda;

import androidx.room.RoomDatabase;

import com.nortavan.core.database.FADatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.EntityUpsertionAdapter;

public final class ListSaveTask implements Callable<Object> {
   public final int kind;
   public final com.google.firebase.messaging.z_2 dao;
   public final ArrayList value;

   public ListSaveTask(com.google.firebase.messaging.z_2 dao, ArrayList value, int kind) {
      this.kind = kind;
      this.dao = dao;
      this.value = value;
   }

   public final Object call() {
      switch(this.kind) {
         case 0: {
            com.google.firebase.messaging.z_2 dao = this.dao;
            RoomDatabase database = (FADatabase_Impl)dao.a;
            database.beginTransaction();

            try {
               ((EntityUpsertionAdapter)dao.d).upsert(this.value);
               // Set only after every upsert returns, so a failure on any element commits none of
               // them.
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }

            return kotlin.Unit.INSTANCE;
         }
         default: {
            com.google.firebase.messaging.z_2 dao = this.dao;
            RoomDatabase database = (FADatabase_Impl)dao.a;
            database.beginTransaction();

            // Same all-or-nothing rule: the transaction commits only if handleMultiple returns
            // normally.
            try {
               ((MultiTableDeleteUpdateAdapter)dao.c).handleMultiple(this.value);
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }

            return kotlin.Unit.INSTANCE;
         }
      }
   }
}
