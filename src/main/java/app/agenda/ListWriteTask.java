package app.agenda;

import com.nortavan.core.database.FADatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import results.UnitValue;
import writers.ItemWriter;

/**
 * Wraps one list write on DatabaseHolder.source in a transaction. If the write throws,
 * setTransactionSuccessful is skipped and endTransaction rolls the whole batch back.
 */
public final class ListWriteTask implements Callable {
    // Selects which of the two writes call() performs.
    public final int switching_field;
    public final DatabaseHolder listLoader;
    public final ArrayList listObjects;

    public ListWriteTask(DatabaseHolder databaseHolder, ArrayList arrayList, int i) {
        this.switching_field = i;
        this.listLoader = databaseHolder;
        this.listObjects = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.switching_field;
        DatabaseHolder databaseHolder = this.listLoader;
        // Throws ClassCastException unless source is an FADatabase_Impl.
        RoomDatabase database = (FADatabase_Impl) databaseHolder.source;
        // 0 selects handleAll through loader; every other value selects insertAll through cache.
        // Both paths return UnitValue.INSTANCE, never the write's own result.
        switch (i) {
            case 0:
                database.beginTransaction();
                try {
                    ((MultiTableDeleteUpdateAdapter) databaseHolder.loader).handleAll(this.listObjects);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return UnitValue.INSTANCE;
            default:
                database.beginTransaction();
                try {
                    ((ItemWriter) databaseHolder.cache).insertAll(this.listObjects);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return UnitValue.INSTANCE;
        }
    }
}
