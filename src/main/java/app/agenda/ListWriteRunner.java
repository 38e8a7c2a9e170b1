package app.agenda;

import com.nortavan.core.database.FADatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import kotlin.Unit;
import androidx.room.EntityUpsertionAdapter;

/**
 * Runs a list write against DataLoader.source in one transaction; if the writer throws, the
 * success mark is never set and endTransaction rolls the list back.
 */
public final class ListWriteRunner implements Callable {
    // Selects which of the two writes call() performs.
    public final int switching_field;
    public final DataLoader listProcessor;
    public final ArrayList listObjects;

    public ListWriteRunner(DataLoader databaseHolder, ArrayList arrayList, int i) {
        this.switching_field = i;
        this.listProcessor = databaseHolder;
        this.listObjects = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.switching_field;
        DataLoader databaseHolder = this.listProcessor;
        // Throws ClassCastException for a source that is not an FADatabase_Impl.
        RoomDatabase database = (FADatabase_Impl) databaseHolder.source;
        // 0 routes the list to handleAll on loader, every other value to insertAll on cache. Both
        // return Unit.INSTANCE.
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
