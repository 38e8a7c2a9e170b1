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
               ((EntityWriteAdapter)dao.loader).v(this.value);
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

               // Insert first; on a constraint violation fall back to an update.
               try {
                  ((androidx.room.j_2)writer.insertAdapter).y(item);
               } catch (SQLiteConstraintException e) {
                  // The update runs only if checkConstraint returns. Both attempts share one
                  // transaction, so the item is inserted or updated, or the call throws and
                  // nothing is committed.
                  EntityUpsertionAdapter.checkConstraint(e);
                  ((androidx.room.j_2)writer.updateAdapter).v(item);
               }

               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }

            return kotlin.Unit.INSTANCE;
         }
      }
   }
}
