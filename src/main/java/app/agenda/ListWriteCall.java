package app.agenda;

import com.nortavan.core.database.FADatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import kotlin.Unit;
import androidx.room.EntityUpsertionAdapter;

/**
 * Applies one list write to DataLoader.source inside a transaction. An exception before
 * setTransactionSuccessful makes endTransaction roll back the entire list.
 */
public final class ListWriteCall implements Callable {
    // Selects which of the two writes call() performs.
    public final int switching_field;
    public final DataLoader listController;
    public final ArrayList listObjects;

    public ListWriteCall(DataLoader databaseHolder, ArrayList arrayList, int i) {
        this.switching_field = i;
        this.listController = databaseHolder;
        this.listObjects = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.switching_field;
        DataLoader databaseHolder = this.listController;
        // The cast throws ClassCastException unless source is an FADatabase_Impl.
        RoomDatabase database = (FADatabase_Impl) databaseHolder.source;
        // 0 takes handleAll on loader, any other value insertAll on cache; the result is always
        // Unit.INSTANCE.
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
