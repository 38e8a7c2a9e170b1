package app.agenda;

import com.nortavan.core.database.FADatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import kotlin.Unit;
import androidx.room.EntityUpsertionAdapter;

/**
 * Performs one list write on DataLoader.source in a transaction. A throw from the writer means
 * setTransactionSuccessful never runs and endTransaction rolls back every row.
 */
public final class ListWriteWorker implements Callable {
    // Selects which of the two writes call() performs.
    public final int switching_field;
    public final DataLoader listUpdater;
    public final ArrayList listObjects;

    public ListWriteWorker(DataLoader databaseHolder, ArrayList arrayList, int i) {
        this.switching_field = i;
        this.listUpdater = databaseHolder;
        this.listObjects = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.switching_field;
        DataLoader databaseHolder = this.listUpdater;
        // Fails with ClassCastException unless source is an FADatabase_Impl.
        RoomDatabase database = (FADatabase_Impl) databaseHolder.source;
        // 0 selects handleAll via loader; any other value selects insertAll via cache. The return
        // is always Unit.INSTANCE.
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
