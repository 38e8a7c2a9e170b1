package data.repository;

import base.Repository;
import holder.InstanceHolder;
import kotlinx.coroutines.flow.Flow;
import dao.TicketCategoryDao;
import dao.TicketDao;

/**
 * Tickets grouped by their categories.
 */
public final class TicketRepository implements Repository {
    public static final InstanceHolder lock = new InstanceHolder(0);
    /**
     * Volatile, so a thread reading without the lock sees the repository only after it is fully
     * built.
     */
    public static volatile TicketRepository instance;
    public final TicketDao tickets;
    public final TicketCategoryDao ticketCategories;
    public final Flow categoriesWithTickets;

    public TicketRepository(final TicketDao tickets, final TicketCategoryDao ticketCategories) {
        this.tickets = tickets;
        this.ticketCategories = ticketCategories;
        this.categoriesWithTickets = ticketCategories.categoriesWithTickets();
    }

    public static TicketRepository instance(final TicketDao tickets, final TicketCategoryDao ticketCategories) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) instance = new TicketRepository(tickets, ticketCategories);
            }
        }
        return instance;
    }
}
