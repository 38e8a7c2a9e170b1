package app.agenda;

import com.nortavan.core.database.FADatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import results.UnitValue;
import writers.ItemWriter;

/**
 * Runs a list write against DatabaseHolder.source in one transaction; if the writer throws, the
 * success mark is never set and endTransaction rolls the list back.
 */
public final class ListWriteRunner implements Callable {
    // Selects which of the two writes call() performs.
    public final int switching_field;
    public final DatabaseHolder listProcessor;
    public final ArrayList listObjects;

    public ListWriteRunner(DatabaseHolder databaseHolder, ArrayList arrayList, int i) {
        this.switching_field = i;
        this.listProcessor = databaseHolder;
        this.listObjects = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.switching_field;
        DatabaseHolder databaseHolder = this.listProcessor;
        // Throws ClassCastException for a source that is not an FADatabase_Impl.
        RoomDatabase database = (FADatabase_Impl) databaseHolder.source;
        // 0 routes the list to handleAll on loader, every other value to insertAll on cache. Both
        // return UnitValue.INSTANCE.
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
