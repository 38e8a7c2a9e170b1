package app.agenda;

import com.nortavan.core.database.FADatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import results.UnitValue;
import writers.ItemWriter;

/**
 * Performs one list write on DatabaseHolder.source in a transaction. A throw from the writer means
 * setTransactionSuccessful never runs and endTransaction rolls back every row.
 */
public final class ListWriteWorker implements Callable {
    // Selects which of the two writes call() performs.
    public final int switching_field;
    public final DatabaseHolder listUpdater;
    public final ArrayList listObjects;

    public ListWriteWorker(DatabaseHolder databaseHolder, ArrayList arrayList, int i) {
        this.switching_field = i;
        this.listUpdater = databaseHolder;
        this.listObjects = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.switching_field;
        DatabaseHolder databaseHolder = this.listUpdater;
        // Fails with ClassCastException unless source is an FADatabase_Impl.
        RoomDatabase database = (FADatabase_Impl) databaseHolder.source;
        // 0 selects handleAll via loader; any other value selects insertAll via cache. The return
        // is always UnitValue.INSTANCE.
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
