/*
 * Writes one Favorite in a transaction on the database in dataLoader.source. Kind 0 inserts it,
 * and any other kind passes it to handle on the MultiTableDeleteUpdateAdapter in dataLoader.cache;
 * call() returns Unit.INSTANCE.
 */
package app.agenda;

import com.nortavan.core.database.FADatabase_Impl;

import app.database.entities.Favorite;
import kotlin.Unit;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class MutationTask implements Callable {
    public final int kind;
    public final DataLoader target;
    public final Favorite entity;

    public MutationTask(DataLoader dataLoader, Favorite favorite, int kind) {
        this.kind = kind;
        this.target = dataLoader;
        this.entity = favorite;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        Favorite favorite = this.entity;
        DataLoader dataLoader = this.target;
        switch (kind) {
            case 0: {
                // The database cast happens before beginTransaction, so a wrong type throws
                // without opening a transaction.
                RoomDatabase db = (FADatabase_Impl) dataLoader.source;
                db.beginTransaction();
                try {
                    ((InsertAdapter) dataLoader.loader).insert(favorite);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
            default: {
                RoomDatabase db = (FADatabase_Impl) dataLoader.source;
                db.beginTransaction();
                try {
                    ((MultiTableDeleteUpdateAdapter) dataLoader.cache).handle(favorite);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }
    }
}
