package app.agenda;

import com.nortavan.core.database.FADatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import results.UnitValue;
import writers.ItemWriter;

/**
 * Applies one list write to DatabaseHolder.source inside a transaction. An exception before
 * setTransactionSuccessful makes endTransaction roll back the entire list.
 */
public final class ListWriteCall implements Callable {
    // Selects which of the two writes call() performs.
    public final int switching_field;
    public final DatabaseHolder listController;
    public final ArrayList listObjects;

    public ListWriteCall(DatabaseHolder databaseHolder, ArrayList arrayList, int i) {
        this.switching_field = i;
        this.listController = databaseHolder;
        this.listObjects = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.switching_field;
        DatabaseHolder databaseHolder = this.listController;
        // The cast throws ClassCastException unless source is an FADatabase_Impl.
        RoomDatabase database = (FADatabase_Impl) databaseHolder.source;
        // 0 takes handleAll on loader, any other value insertAll on cache; the result is always
        // UnitValue.INSTANCE.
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
