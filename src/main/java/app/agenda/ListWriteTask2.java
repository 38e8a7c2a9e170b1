/*
 * Performs one bulk write of the held list in a transaction on the database in dao.b, so either
 * every item is written or the transaction is rolled back. call() returns Unit.INSTANCE once the
 * transaction is marked successful; any adapter exception still passes through endTransaction
 * before it reaches the caller.
 */
package app.agenda;

import com.google.android.gms.internal.measurement.c_2;
import com.nortavan.core.database.FADatabase_Impl;

import kotlin.Unit;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Writes a whole list in one transaction. Kind 0 hands it to the MultiTableDeleteUpdateAdapter in
 * dao.c, and every other kind to the EntityUpsertionAdapter in dao.d.
 */
public final class ListWriteTask2 implements Callable {
    public final int kind;
    public final c_2 database;
    public final ArrayList items;

    public ListWriteTask2(c_2 dao, ArrayList items, int kind) {
        this.kind = kind;
        this.database = dao;
        this.items = items;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        ArrayList items = this.items;
        c_2 dao = this.database;
        switch (kind) {
            case 0: {
                // The database cast happens before beginTransaction, so a dao.b of the wrong type
                // fails with no transaction open.
                RoomDatabase db = (FADatabase_Impl) dao.b;
                db.beginTransaction();
                try {
                    ((MultiTableDeleteUpdateAdapter) dao.c).handleMultiple(items);
                    // Runs only after handleMultiple returns normally; skipping it would make
                    // endTransaction discard the whole list.
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
            default: {
                RoomDatabase db = (FADatabase_Impl) dao.b;
                db.beginTransaction();
                try {
                    ((EntityUpsertionAdapter) dao.d).upsert(items);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }
    }
}
