package data.repository;

import android.os.CancellationSignal;

import androidx.room.h_2;
import androidx.room.u_2;

import com.nortavan.core.database.FADatabase_Impl;

import app.agenda.DataLoader;
import app.agenda.ItemListCallable;
import app.agenda.TicketCategorySource;
import app.agenda.TicketSource;
import app.boundary.serializer.RepositoryContinuationN;
import ui.subtitle.StatementCallable;

import sync.RepositoryLock;

import stream.QueryFlow;

import contract.Repository;

public final class TicketRepository implements Repository {
    public static final RepositoryLock lock;
    /**
     * Volatile, so a thread reading without the lock sees the repository only after it is fully
     * built.
     */
    public static volatile TicketRepository instance;
    public final TicketSource database;
    public final TicketCategorySource ticketCategories;
    public final QueryFlow tickets;

    public TicketRepository(final TicketSource database, final TicketCategorySource ticketCategories) {
        this.database = database;
        this.ticketCategories = ticketCategories;
        // Both sources must be DataLoader instances, or the casts throw ClassCastException.
        final DataLoader dataLoader = (DataLoader) database;
        dataLoader.getClass();
        h_2.a((FADatabase_Impl) dataLoader.source, new String[] { "ticketCategories", "tickets" }, new ItemListCallable(dataLoader, u_2.e(0, "SELECT * FROM tickets"), 1));
        final DataLoader dataLoader2 = (DataLoader) ticketCategories;
        dataLoader2.getClass();
        // Reads ticketCategories rows even though it is stored in the field named tickets. The
        // tickets table is listed as well.
        this.tickets = h_2.a((FADatabase_Impl) dataLoader2.source, new String[] { "tickets", "ticketCategories" }, new StatementCallable(dataLoader2, 14, u_2.e(0, "SELECT * FROM ticketCategories")));
    }

    /**
     * One-time read of every ticket, separate from the flow. Each call gets its own cancellation
     * signal.
     */
    public final Object getTickets(final RepositoryContinuationN continuation) {
        final DataLoader dataLoader = (DataLoader) this.database;
        dataLoader.getClass();
        final u_2 query = u_2.e(0, "SELECT * FROM tickets");
        final CancellationSignal signal = new CancellationSignal();
        return h_2.b((FADatabase_Impl) dataLoader.source, signal, new ItemListCallable(dataLoader, query, 0), continuation);
    }

    static {
        lock = new RepositoryLock();
    }
}
