/*
 * Writes a list of entities in one transaction on the database in DataLoader.source: call() begins
 * it, passes the whole list to one adapter, marks success and ends it, so the batch is applied
 * together or not at all.
 */
package app.agenda;

import com.nortavan.core.database.FADatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import kotlin.Unit;
import androidx.room.EntityUpsertionAdapter;

public final class ListWriteAction implements Callable {
    // Selects which of the two writes call() performs.
    public final int switching_field;
    public final DataLoader holder;
    /**
     * Held by reference; the list as it stands when call() runs is what gets written.
     */
    public final ArrayList items;

    public ListWriteAction(DataLoader databaseHolder, ArrayList arrayList, int i) {
        this.switching_field = i;
        this.holder = databaseHolder;
        this.items = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.switching_field;
        DataLoader databaseHolder = this.holder;
        RoomDatabase database = (FADatabase_Impl) databaseHolder.source;
        // 0 goes through writeAll on loader, every other value through insertAll on cache; the
        // result is always Unit.INSTANCE.
        switch (i) {
            case 0:
                database.beginTransaction();
                try {
                    ((EntityWriteAdapter) databaseHolder.loader).handleMultiple(this.items);
                    // Reached only if handleMultiple returns; a throw skips the mark, so
                    // endTransaction rolls the batch back.
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return Unit.INSTANCE;
            default:
                database.beginTransaction();
                try {
                    ((EntityUpsertionAdapter) databaseHolder.cache).upsert(this.items);
                    // Same rule for upsert; an empty list still opens and commits a transaction.
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return Unit.INSTANCE;
        }
    }
}
