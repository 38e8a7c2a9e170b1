package app.agenda;

import com.nortavan.core.database.FADatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import kotlin.Unit;
import androidx.room.EntityUpsertionAdapter;

/**
 * Wraps one list write on DataLoader.source in a transaction. If the write throws,
 * setTransactionSuccessful is skipped and endTransaction rolls the whole batch back.
 */
public final class ListWriteTask implements Callable {
    // Selects which of the two writes call() performs.
    public final int switching_field;
    public final DataLoader listLoader;
    public final ArrayList listObjects;

    public ListWriteTask(DataLoader databaseHolder, ArrayList arrayList, int i) {
        this.switching_field = i;
        this.listLoader = databaseHolder;
        this.listObjects = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.switching_field;
        DataLoader databaseHolder = this.listLoader;
        // Throws ClassCastException unless source is an FADatabase_Impl.
        RoomDatabase database = (FADatabase_Impl) databaseHolder.source;
        // 0 selects handleAll through loader; every other value selects insertAll through cache.
        // Both paths return Unit.INSTANCE, never the write's own result.
        switch (i) {
            case 0:
                database.beginTransaction();
                try {
                    ((MultiTableDeleteUpdateAdapter) databaseHolder.loader).handleMultiple(this.listObjects);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return Unit.INSTANCE;
            default:
                database.beginTransaction();
                try {
                    ((EntityUpsertionAdapter) databaseHolder.cache).upsert(this.listObjects);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return Unit.INSTANCE;
        }
    }
}
