/*
 * Loads tickets together with their categories inside one database transaction. A first pass over
 * the cursor collects every categoryId into a LongSparseArray, and fetchTicketCategories on the
 * DataLoader fills that map. The cursor is then rewound, and a second pass builds a Ticket from
 * each row and pairs it with the category looked up by its key. Status text is parsed as a
 * TicketStatus constant, and the from column is read as an integer boolean. The cursor is closed
 * in the inner finally, and endTransaction runs in the outer one.
 */
package app.agenda

import android.database.Cursor
import androidx.collection.LongSparseArray
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.database.entities.Ticket
import app.database.entities.TicketCategory
import app.database.entities.TicketStatus
import app.database.entities.TicketWithCategory
import com.nortavan.core.database.FADatabase_Impl
import java.util.concurrent.Callable

// mode 0 releases the statement when call() ends, mode 1 leaves that to finalize()
class ItemListCallable(
    private val source : DataLoader,
    private val statement : RoomSQLiteQuery,
    private val mode : Int
) : Callable<List<TicketWithCategory>> {
    /**
     * An exception at any step skips setTransactionSuccessful, so the transaction rolls back when
     * it ends and no partial list is returned.
     */
    override fun call(): List<TicketWithCategory> {
        // The database is taken from the loader's source and must be the generated Room
        // implementation, or the cast throws ClassCastException.
        val db = source.source as FADatabase_Impl
        db.beginTransaction()
        try {
            val _cr : Cursor = query(db, statement, true)
            try {
                val _cursorIndexOfId : Int = getColumnIndexOrThrow(_cr,
                    "id")
                val _cursorIndexOfTitle : Int = getColumnIndexOrThrow(_cr,
                    "title")
                val _cursorIndexOfContent : Int = getColumnIndexOrThrow(_cr,
                    "content")
                val _cursorIndexOfPrice : Int = getColumnIndexOrThrow(_cr,
                    "price")
                val _cursorIndexOfSort : Int = getColumnIndexOrThrow(_cr,
                    "sort")
                val _cursorIndexOfStatus : Int = getColumnIndexOrThrow(_cr,
                    "status")
                val _cursorIndexOfFrom : Int = getColumnIndexOrThrow(_cr,
                    "from")
                val _cursorIndexOfCategoryId : Int = getColumnIndexOrThrow(_cr,
                    "categoryId")
                // Keys are inserted with null values, and duplicate keys collapse: ten rows that
                // all have categoryId 5 produce a single entry for 5, so each category is fetched
                // once.
                val _mapOfCategory : LongSparseArray<TicketCategory?> = LongSparseArray<TicketCategory?>()
                while (_cr.moveToNext()) {
                    val _tmpKey : Long = _cr.getLong(_cursorIndexOfCategoryId)
                    _mapOfCategory.put(_tmpKey, null)
                }
                // This rewinds the cursor to before the first row so the second loop starts again
                // at row 0; without it moveToNext would return false at once and the list would be
                // empty.
                _cr.moveToPosition(-1)
                // The loader fills the map in place, replacing the null values with categories;
                // the cast to Any? values matches the loader's parameter type.
                source.fetchTicketCategories(map = _mapOfCategory as LongSparseArray<Any?>)
                val _result : MutableList<TicketWithCategory> =
                    ArrayList<TicketWithCategory>(_cr.count)
                while (_cr.moveToNext()) {
                    val _item : TicketWithCategory
                    val _tmpTicket : Ticket
                    val _tmpId : Int
                    _tmpId = _cr.getInt(_cursorIndexOfId)
                    val _tmpTitle : String
                    _tmpTitle = _cr.getString(_cursorIndexOfTitle)
                    val _tmpContent : String?
                    if (_cr.isNull(_cursorIndexOfContent)) {
                        _tmpContent = null
                    } else {
                        _tmpContent = _cr.getString(_cursorIndexOfContent)
                    }
                    val _tmpPrice : Double
                    _tmpPrice = _cr.getDouble(_cursorIndexOfPrice)
                    val _tmpSort : Int
                    _tmpSort = _cr.getInt(_cursorIndexOfSort)
                    val _tmpStatus : TicketStatus
                    val _tmp : String
                    _tmp = _cr.getString(_cursorIndexOfStatus)
                    // valueOf needs the exact name of an enum constant; any other stored text
                    // throws IllegalArgumentException and aborts the read.
                    _tmpStatus = TicketStatus.valueOf(_tmp)
                    val _tmpFrom : Boolean
                    val _tmp_1 : Int
                    _tmp_1 = _cr.getInt(_cursorIndexOfFrom)
                    // A stored 0 maps to false, and any other integer maps to true.
                    _tmpFrom = _tmp_1 != 0
                    val _tmpCategoryId : Int
                    _tmpCategoryId = _cr.getInt(_cursorIndexOfCategoryId)
                    _tmpTicket =
                        Ticket(id = _tmpId, title = _tmpTitle, content = _tmpContent, price =
                            _tmpPrice, sort = _tmpSort,
                            status = _tmpStatus, from = _tmpFrom, categoryId = _tmpCategoryId)
                    val _tmpCategory : TicketCategory?
                    val _tmpKey_1 : Long
                    // The key is read again as Long to match the map's key type, although the same
                    // column was read as Int for the Ticket.
                    _tmpKey_1 = _cr.getLong(_cursorIndexOfCategoryId)
                    _tmpCategory = _mapOfCategory.get(_tmpKey_1)
                    // The !! throws NullPointerException when the loader left no category for a
                    // row's key, so every ticket's categoryId must resolve to a category.
                    _item =
                        TicketWithCategory(ticket = _tmpTicket, category = _tmpCategory!!)
                    _result.add(element = _item)
                }
                // The transaction is marked successful only after all rows have been paired with
                // their categories.
                db.setTransactionSuccessful()
                return _result
            } finally {
                // The cursor is closed before the outer finally ends the transaction.
                _cr.close()
                if (mode == 0) {
                    statement.release()
                }
            }
        } finally {
            db.endTransaction()
        }
    }

    /**
     * This releases the statement only for mode 1, while call() releases it only for mode 0; any
     * other mode value is released by neither path.
     */
    public fun finalize() {
        if (mode == 1) {
            statement.release()
        }
    }
}
