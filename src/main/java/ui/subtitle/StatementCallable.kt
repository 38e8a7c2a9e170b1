/*
 * Runs one bound Room query inside a transaction and turns its rows into entity results, with kind
 * choosing the mapping. call() takes the database from whichever dao shape it is given and opens
 * the cursor. It builds the parent rows and passes a keyed LongSparseArray to a DataLoader fetch,
 * which fills in the relations. It then pairs each parent with what the fetch stored. The cursor
 * is closed before the transaction is marked successful, and the same query object serves every
 * call until finalize releases it.
 */
package ui.subtitle

import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.agenda.DataLoader
import app.database.entities.Note
import app.database.entities.PerformanceWithDetails
import app.database.entities.ScheduledWithPerformance
import app.database.entities.Static
import app.database.entities.Ticket
import app.database.entities.TicketCategory
import app.database.entities.TicketCategoryWithItems
import app.ui5.VariantHolder
import java.util.concurrent.Callable

/**
 * The read behind three repository flows, picked by kind: 11 the scheduled performances (dao is
 * the Scheduled DataLoader), 13 the static pages row (dao is VariantHolder), 14 the ticket
 * categories with their tickets (dao is the TicketCategory DataLoader). Relations come from
 * DataLoader's loaders. The query stays bound for repeated calls and is released in finalize.
 */
class StatementCallable(private val dao: Any, private val kind: Int, private val query: RoomSQLiteQuery) : Callable<Any?> {
    override fun call(): Any? {
        // A VariantHolder supplies the database through left. Any other dao must be a DataLoader,
        // or the cast throws ClassCastException before a transaction is opened.
        val database = (if (dao is VariantHolder) dao.left else (dao as DataLoader).source) as RoomDatabase
        // The main read and the relation fetches run in one transaction, so both see the same
        // rows.
        database.beginTransaction()
        try {
            val cursor = query(database, query, true, null)
            val result: Any? = try {
                when (kind) {
                    11 -> {
                        // Holds keys only, each with a null value for the loader to replace with
                        // that row's PerformanceWithDetails. A key that is put twice collapses, so
                        // an id read twice is fetched once.
                        val performances = LongSparseArray<Any?>()
                        // Keeps the cursor order and any duplicate ids, which the keyed map alone
                        // would lose.
                        val ids = ArrayList<Int>()
                        while (cursor.moveToNext()) {
                            ids.add(cursor.getInt(getColumnIndexOrThrow(cursor, "performanceId")))
                            performances.put(ids.last().toLong(), null)
                        }
                        (dao as DataLoader).fetchPerformancesWithDetails(performances)
                        // Ids whose entry is still null after the fetch are dropped. For example,
                        // ids [3, 5, 3] with no details for 5 give two results, both for 3, in
                        // cursor order.
                        ids.mapNotNull { id ->
                            (performances.get(id.toLong()) as PerformanceWithDetails?)?.let { ScheduledWithPerformance(Note(id), it) }
                        }
                    }
                    // Only the first row is read, and an empty cursor yields null instead of
                    // throwing.
                    13 -> if (cursor.moveToFirst()) Static(
                        cursor.getInt(getColumnIndexOrThrow(cursor, "id")),
                        cursor.getString(getColumnIndexOrThrow(cursor, "privacy")),
                        cursor.getString(getColumnIndexOrThrow(cursor, "about")),
                    ) else null
                    else -> {
                        // Every kind other than 11 and 13 lands here. Each category id maps to a
                        // list that fetchTickets is handed to fill.
                        val tickets = LongSparseArray<Any?>()
                        val categories = ArrayList<TicketCategory>()
                        while (cursor.moveToNext()) {
                            val category = TicketCategory(
                                cursor.getInt(getColumnIndexOrThrow(cursor, "id")),
                                cursor.getString(getColumnIndexOrThrow(cursor, "title")),
                                cursor.getInt(getColumnIndexOrThrow(cursor, "sort")),
                            )
                            categories.add(category)
                            // The containsKey check keeps one shared list when a category id
                            // repeats. Without it, a second put would replace the first category's
                            // list.
                            if (!tickets.containsKey(category.id.toLong())) tickets.put(category.id.toLong(), ArrayList<Ticket>())
                        }
                        (dao as DataLoader).fetchTickets(tickets)
                        // The map is typed Any?, so this cast is unchecked. Every category id was
                        // given a list above, so each lookup returns the list the fetch worked on.
                        @Suppress("UNCHECKED_CAST")
                        categories.map { TicketCategoryWithItems(it, tickets.get(it.id.toLong()) as ArrayList<Ticket>) }
                    }
                }
            } finally {
                // The cursor is closed even when the mapping throws. The exception then skips
                // setTransactionSuccessful, and endTransaction rolls back.
                cursor.close()
            }
            // This is reached only when the read and every fetch have succeeded.
            database.setTransactionSuccessful()
            return result
        } finally {
            // Runs on every path, and commits only if setTransactionSuccessful was reached.
            database.endTransaction()
        }
    }

    /**
     * Ties the query's release to garbage collection, so every call() on a live instance reuses
     * the same bound arguments.
     */
    protected fun finalize() {
        query.release()
    }
}
