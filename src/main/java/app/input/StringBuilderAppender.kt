package app.input

import androidx.collection.LongSparseArray
import androidx.room.RoomSQLiteQuery
import androidx.room.util.TableInfo

/**
 * Small helpers shared by the database code: the schema check (validateTables) and the relation
 * loaders that bind one argument per key of a LongSparseArray.
 */
object StringBuilderAppender {
    /** Joins the parts of a validation message. */
    @JvmStatic
    fun join(head: String, expected: Any?, middle: String, found: Any?): String = head + expected + middle + found

    /** Puts the table's last column and returns the set that takes its foreign keys. */
    @JvmStatic
    fun putAndNewSet(
        columns: HashMap<String, TableInfo.Column>,
        name: String,
        column: TableInfo.Column,
        foreignKeyCount: Int,
    ): HashSet<TableInfo.ForeignKey> {
        columns[name] = column
        return HashSet(foreignKeyCount)
    }

    /** Appends one `?` per key, then [suffix]; returns the number of arguments. */
    @JvmStatic
    fun appendKeyPlaceholders(map: LongSparseArray<*>, builder: StringBuilder, suffix: String): Int {
        val count = map.size()
        for (i in 0 until count) {
            builder.append(if (i == 0) "?" else ",?")
        }
        builder.append(suffix)
        return count
    }

    /** Binds the key at [index] to [argIndex] and returns the next argument index. */
    @JvmStatic
    fun bindKey(map: LongSparseArray<*>, index: Int, query: RoomSQLiteQuery, argIndex: Int, current: Int, step: Int): Int {
        query.bindLong(argIndex, map.keyAt(index))
        return current + step
    }
}
