package app.agenda;

import com.nortavan.core.database.FADatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import results.UnitValue;
import writers.ItemWriter;

/**
 * Runs one list write on DatabaseHolder.source inside a transaction; an exception from the writer
 * skips setTransactionSuccessful, so endTransaction discards the whole batch.
 */
public final class ListWriteJob implements Callable {
    // Selects which of the two writes call() performs.
    public final int switching_field;
    public final DatabaseHolder listSaver;
    public final ArrayList listObjects;

    public ListWriteJob(DatabaseHolder databaseHolder, ArrayList arrayList, int i) {
        this.switching_field = i;
        this.listSaver = databaseHolder;
        this.listObjects = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.switching_field;
        DatabaseHolder databaseHolder = this.listSaver;
        // The cast throws ClassCastException for any other database type.
        RoomDatabase database = (FADatabase_Impl) databaseHolder.source;
        // 0 calls handleAll on loader, any other value insertAll on cache; both return
        // UnitValue.INSTANCE. An empty list still opens and commits a transaction.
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
