/*
 * Builds Room flows over tickets and ticket categories at construction and keeps tickets, which
 * runs SELECT * FROM ticketCategories through StatementCallable and emits again when either the
 * tickets or the ticketCategories table changes. loadTickets reads all tickets once as a suspend
 * call, and instance supplies one shared repository built under lock. Both DAOs must be DataLoader
 * instances whose source field is the database used.
 */
package data.repository;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import com.nortavan.core.database.FADatabase_Impl;

import app.agenda.DataLoader;
import app.agenda.ItemListCallable;
import dao.TicketCategoryDao;
import dao.TicketDao;
import kotlin.coroutines.Continuation;
import ui.subtitle.StatementCallable;

import holder.InstanceHolder;

import kotlinx.coroutines.flow.Flow;

import contract.Repository;

public final class TicketRepository implements Repository, TicketLoads {
    public static final InstanceHolder lock;
    public static volatile TicketRepository instance;
    public final TicketDao database;
    public final TicketCategoryDao ticketCategories;
    public final Flow tickets;

    public TicketRepository(final TicketDao database, final TicketCategoryDao ticketCategories) {
        this.database = database;
        this.ticketCategories = ticketCategories;
        final DataLoader dataLoader = (DataLoader) database;
        dataLoader.getClass();
        CoroutinesRoom.createFlow((FADatabase_Impl) dataLoader.source, false, new String[] { "ticketCategories", "tickets" }, new ItemListCallable(dataLoader, RoomSQLiteQuery.acquire("SELECT * FROM tickets", 0), 1));
        final DataLoader dataLoader2 = (DataLoader) ticketCategories;
        dataLoader2.getClass();
        // The tickets field is fed by the ticketCategories query; watching tickets as well makes
        // any ticket change refresh it too.
        this.tickets = CoroutinesRoom.createFlow((FADatabase_Impl) dataLoader2.source, false, new String[] { "tickets", "ticketCategories" }, new StatementCallable(dataLoader2, 14, RoomSQLiteQuery.acquire("SELECT * FROM ticketCategories", 0)));
    }

    public final Object loadTickets(final Continuation<? super java.util.List<app.database.entities.TicketWithCategory>> continuation) {
        final DataLoader dataLoader = (DataLoader) this.database;
        dataLoader.getClass();
        // A fresh query is acquired per call; execute suspends until ItemListCallable finishes,
        // with no wrapping transaction, and the CancellationSignal lets Room stop the read if the
        // caller's coroutine is cancelled.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tickets", 0);
        final CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute((FADatabase_Impl) dataLoader.source, false, signal, new ItemListCallable(dataLoader, query, 0), (Continuation) continuation);
    }

    /** The shared repository, built on the first call under lock; later calls return it. */
    public static TicketRepository instance(TicketDao database, TicketCategoryDao ticketCategories) {
        TicketRepository repository = instance;
        if (repository == null) {
            synchronized (lock) {
                // Re-checked under the lock so concurrent first calls create one repository;
                // arguments given on later calls are ignored.
                repository = instance;
                if (repository == null) {
                    repository = new TicketRepository(database, ticketCategories);
                    instance = repository;
                }
            }
        }
        return repository;
    }

    static {
        lock = new InstanceHolder(0);
    }
}
