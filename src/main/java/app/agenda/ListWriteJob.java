package app.agenda;

import com.nortavan.core.database.FADatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import kotlin.Unit;
import androidx.room.EntityUpsertionAdapter;

/**
 * Runs one list write on DataLoader.source inside a transaction; an exception from the writer
 * skips setTransactionSuccessful, so endTransaction discards the whole batch.
 */
public final class ListWriteJob implements Callable {
    // Selects which of the two writes call() performs.
    public final int switching_field;
    public final DataLoader listSaver;
    public final ArrayList listObjects;

    public ListWriteJob(DataLoader databaseHolder, ArrayList arrayList, int i) {
        this.switching_field = i;
        this.listSaver = databaseHolder;
        this.listObjects = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.switching_field;
        DataLoader databaseHolder = this.listSaver;
        // The cast throws ClassCastException for any other database type.
        RoomDatabase database = (FADatabase_Impl) databaseHolder.source;
        // 0 calls handleAll on loader, any other value insertAll on cache; both return
        // Unit.INSTANCE. An empty list still opens and commits a transaction.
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
