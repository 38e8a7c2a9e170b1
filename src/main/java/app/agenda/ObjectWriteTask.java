/*
 * Writes a single Note in its own transaction on the database held in DataLoader.source, using one
 * of two adapters picked by the constructor's integer. The write, the success mark and
 * endTransaction run in that order, so a failed write leaves the transaction unmarked and nothing
 * from it is committed.
 */
package app.agenda;

import com.nortavan.core.database.FADatabase_Impl;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import app.database.entities.Note;
import kotlin.Unit;

public final class ObjectWriteTask implements Callable {
    // Selects which of the two writes call() performs.
    public final int switching_field;
    public final DataLoader holder;
    public final Note target;

    public ObjectWriteTask(DataLoader databaseHolder, Note note, int i) {
        this.switching_field = i;
        this.holder = databaseHolder;
        this.target = note;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.switching_field;
        DataLoader databaseHolder = this.holder;
        // Throws ClassCastException if source is not an FADatabase_Impl, before any transaction
        // begins.
        RoomDatabase database = (FADatabase_Impl) databaseHolder.source;
        // 0 inserts through loader; any other value passes the Note to handle on cache. Both
        // return Unit.INSTANCE.
        switch (i) {
            case 0:
                database.beginTransaction();
                try {
                    ((InsertAdapter) databaseHolder.loader).insert(this.target);
                    // Only reached when insert returns; every call returns Unit.INSTANCE, never a
                    // row id.
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return Unit.INSTANCE;
            default:
                database.beginTransaction();
                try {
                    ((MultiTableDeleteUpdateAdapter) databaseHolder.cache).handle(this.target);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return Unit.INSTANCE;
        }
    }
}
