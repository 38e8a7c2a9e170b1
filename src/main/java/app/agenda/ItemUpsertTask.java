package app.agenda;

import android.database.sqlite.SQLiteConstraintException;

import androidx.room.RoomDatabase;

import com.nortavan.core.database.FADatabase_Impl;

import java.util.concurrent.Callable;

import app.database.entities.Wishlist;
import androidx.room.EntityUpsertionAdapter;

/**
 * Writes one Wishlist. Kind 0 hands it to the loader adapter. Other kinds insert it and update
 * instead when the insert hits a constraint.
 */
public final class ItemUpsertTask implements Callable<Object> {
   public final int kind;
   public final DataLoader dao;
   public final Wishlist value;

   public ItemUpsertTask(DataLoader dao, Wishlist value, int kind) {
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
               ((EntityWriteAdapter)dao.loader).handle(this.value);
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

            try {
               EntityUpsertionAdapter writer = (EntityUpsertionAdapter)dao.cache;
               Wishlist item = this.value;

               // Inserts, or updates the row when the insert hits a constraint.
               writer.upsert(item);

               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }

            return kotlin.Unit.INSTANCE;
         }
      }
   }
}
