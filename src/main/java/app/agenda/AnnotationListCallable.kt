/*
 * Reads every row returned by a prepared Room query inside one database transaction and maps each
 * row into an app.database.entities.Annotation. It decodes the coordinate column from JSON and
 * turns the integer infoView column into a Boolean. call() opens the transaction, runs the query,
 * maps the rows, marks the transaction successful and returns the list. Nested finally blocks
 * close the cursor before the transaction ends. The mode value decides whether the statement is
 * released at the end of call() or in finalize().
 */
package app.agenda

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.settings.JsonSerializers
import com.google.firebase.messaging.z_2
import com.nortavan.core.database.FADatabase_Impl
import com.nortavan.core.database.entities.Annotation
import java.util.concurrent.Callable

// mode 0 leaves releasing the statement to finalize(), any other mode releases it when call() ends
class AnnotationListCallable(
    private val holder : z_2,
    private val statement : RoomSQLiteQuery,
    private val mode : Int
) : Callable<List<app.database.entities.Annotation>> {
    /**
     * Any exception while querying or mapping skips setTransactionSuccessful, so endTransaction
     * rolls the transaction back and the exception propagates instead of returning a partial list.
     */
    override fun call(): List<app.database.entities.Annotation> {
        // The database is taken from holder and must be the generated Room implementation, or the
        // cast throws ClassCastException before any transaction begins.
        val db = holder.a as FADatabase_Impl
        db.beginTransaction()
        try {
            val _cr : Cursor = query(db, statement, false)
            try {
                // Column indexes are resolved by name once, before the loop; a missing column
                // makes getColumnIndexOrThrow throw IllegalArgumentException.
                val _cursorIndexOfId : Int = getColumnIndexOrThrow(_cr,
                    "id")
                val _cursorIndexOfName : Int = getColumnIndexOrThrow(_cr,
                    "name")
                val _cursorIndexOfCategory : Int = getColumnIndexOrThrow(_cr,
                    "category")
                val _cursorIndexOfCoordinate : Int = getColumnIndexOrThrow(_cr,
                    "coordinate")
                val _cursorIndexOfImage : Int = getColumnIndexOrThrow(_cr,
                    "icon")
                val _cursorIndexOfInfoView : Int = getColumnIndexOrThrow(_cr,
                    "infoView")
                // The list is presized to the cursor's row count, so a query with no rows returns
                // an empty list, never null.
                val _result : MutableList<app.database.entities.Annotation> =
                    ArrayList<app.database.entities.Annotation>(_cr.count)
                while (_cr.moveToNext()) {
                    val _item : app.database.entities.Annotation
                    val _tmpId : Int
                    _tmpId = _cr.getInt(_cursorIndexOfId)
                    val _tmpName : String
                    _tmpName = _cr.getString(_cursorIndexOfName)
                    val _tmpCategory : String
                    _tmpCategory = _cr.getString(_cursorIndexOfCategory)
                    val _tmpCoordinate : Annotation.Coordinate
                    val _tmp : String
                    _tmp = _cr.getString(_cursorIndexOfCoordinate)
                    // The coordinate column holds JSON text decoded with the Coordinate
                    // serializer; if decoding throws, the whole read aborts and rolls back.
                    _tmpCoordinate = JsonSerializers.decode(Annotation.Coordinate.serializer(),
                        string = _tmp)
                    // The icon column is checked with isNull so that SQL NULL becomes Kotlin null
                    // instead of being read as a string.
                    val _tmpIcon : String?
                    if (_cr.isNull(_cursorIndexOfImage)) {
                        _tmpIcon = null
                    } else {
                        _tmpIcon = _cr.getString(_cursorIndexOfImage)
                    }
                    val _tmpInfoView : Boolean
                    val _tmp_1 : Int
                    _tmp_1 = _cr.getInt(_cursorIndexOfInfoView)
                    // SQLite stores booleans as integers: 0 maps to false, and any other value,
                    // such as 1 or 2, maps to true.
                    _tmpInfoView = _tmp_1 != 0
                    _item =
                        app.database.entities.Annotation(id = _tmpId, name = _tmpName, category = _tmpCategory, coordinate =
                            _tmpCoordinate, icon = _tmpIcon,
                        infoView = _tmpInfoView)
                    _result.add(element = _item)
                }
                // The transaction is marked successful only after every row has been mapped.
                db.setTransactionSuccessful()
                return _result
            } finally {
                // The cursor is closed here, before the outer finally ends the transaction.
                _cr.close()
                if (mode != 0) {
                    statement.release()
                }
            }
        } finally {
            db.endTransaction()
        }
    }

    /**
     * This releases the statement only for mode 0, while call() releases it only for other modes,
     * so the two paths never both release the same statement.
     */
    public fun finalize() {
        if (mode == 0) {
            statement.release()
        }
    }
}
