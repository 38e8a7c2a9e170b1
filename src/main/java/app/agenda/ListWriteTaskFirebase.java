/*
 * Writes a list of entities through the holder in one transaction: dao.a is cast to
 * FADatabase_Impl and used as the database, and the list goes either to upsert on dao.d or to
 * handleMultiple on dao.c. The selected write, the success mark and endTransaction run in that
 * order, so a throw from either writer leaves the transaction unmarked and its changes are rolled
 * back.
 */
package app.agenda;

import com.nortavan.core.database.FADatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import kotlin.Unit;
import androidx.room.EntityUpsertionAdapter;

/**
 * Same transactional list write as the DataLoader writers, but the selector is reversed: 0
 * calls insertAll and any other value calls handleAll.
 */
public final class ListWriteTaskFirebase implements Callable {
    // Selects which of the two writes call() performs.
    public final int switching_field;
    public final com.google.firebase.messaging.z_2 holder;
    /**
     * Held by reference and passed whole to the selected writer.
     */
    public final ArrayList items;

    public ListWriteTaskFirebase(com.google.firebase.messaging.z_2 dao, ArrayList arrayList, int i) {
        this.switching_field = i;
        this.holder = dao;
        this.items = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.switching_field;
        com.google.firebase.messaging.z_2 dao = this.holder;
        // Throws ClassCastException if dao.a is not an FADatabase_Impl.
        RoomDatabase database = (FADatabase_Impl) dao.a;
        switch (i) {
            case 0:
                database.beginTransaction();
                try {
                    ((EntityUpsertionAdapter) dao.d).upsert(this.items);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return Unit.INSTANCE;
            default:
                database.beginTransaction();
                try {
                    ((MultiTableDeleteUpdateAdapter) dao.c).handleMultiple(this.items);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return Unit.INSTANCE;
        }
    }
}
