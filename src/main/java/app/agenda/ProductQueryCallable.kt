/*
 * Runs a prepared Merchandise query inside a database transaction and maps each cursor row to a
 * Merchandise object. kind chooses the result shape: 0 returns the first row's object, or null
 * when the cursor is empty, while 1 and every other value return an ArrayList with one object per
 * row. The images and sizes columns hold JSON string arrays that are decoded through
 * JsonSerializers. For kind 1 the RoomSQLiteQuery is released at the end of call; for kinds 0 and
 * 2 it is released in finalize.
 */
package app.agenda

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import androidx.room.RoomSQLiteQuery
import app.database.entities.Merchandise
import app.settings.JsonSerializers
import com.nortavan.core.database.FADatabase_Impl
import java.util.concurrent.Callable
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

/**
 * database supplies the Room database through its source property, query carries the SQL and its
 * bound arguments, and kind selects the mapping branch in call.
 */
class ProductQueryCallable(
    val database: DataLoader, val query: RoomSQLiteQuery, val kind: Int): Callable<Any> {

    /**
     * Every branch follows the same order: begin a transaction, open the cursor, read all rows,
     * mark the transaction successful, close the cursor and then end the transaction. If a column
     * is missing or decoding throws, setTransactionSuccessful is never reached, but the finally
     * blocks still close the cursor and end the transaction.
     */
    override fun call(): Any? = when (kind) {
        0 -> {
            // The cast throws ClassCastException if source is not a FADatabase_Impl.
            val source = database.source as FADatabase_Impl
            source.beginTransaction()
            try {
                val cursor = query(source, query, false)
                try {
                    // Column positions are looked up by name once, before any row is read. The
                    // query may therefore return columns in any order, but all ten names must be
                    // present or getColumnIndexOrThrow throws.
                    val idColumnIndex = getColumnIndexOrThrow(cursor, "id")
                    val articleIdColumnIndex = getColumnIndexOrThrow(cursor, "articleId")
                    val nameColumnIndex = getColumnIndexOrThrow(cursor, "name")
                    val contentColumnIndex = getColumnIndexOrThrow(cursor, "content")
                    val imagesColumnIndex = getColumnIndexOrThrow(cursor, "images")
                    val priceColumnIndex = getColumnIndexOrThrow(cursor, "price")
                    val sizesColumnIndex = getColumnIndexOrThrow(cursor, "sizes")
                    val genderColumnIndex = getColumnIndexOrThrow(cursor, "gender")
                    val shopLinkColumnIndex = getColumnIndexOrThrow(cursor, "shopLink")
                    val sortColumnIndex = getColumnIndexOrThrow(cursor, "sort")
                    // Only the first row is read and any further rows are ignored. An empty result
                    // gives null instead of throwing.
                    val merchandise = if (cursor.moveToFirst()) {
                        val id = cursor.getInt(idColumnIndex)
                        val articleId = cursor.getString(articleIdColumnIndex)
                        val name = cursor.getString(nameColumnIndex)
                        // content and shopLink are the only columns checked for NULL; the other
                        // columns are read directly.
                        val content = if (cursor.isNull(contentColumnIndex))
                            null else cursor.getString(contentColumnIndex)
                        val tmp = cursor.getString(imagesColumnIndex)
                        // The images column holds a JSON array of strings. For example,
                        // ["a.jpg","b.jpg"] decodes to a two-element list.
                        val images = JsonSerializers.decode(ListSerializer(String.serializer()), tmp)
                        val price = cursor.getDouble(priceColumnIndex)
                        val tmpSizes = cursor.getString(sizesColumnIndex)
                        val sizes = JsonSerializers.decode(ListSerializer(String.serializer()), tmpSizes)
                        val gender = cursor.getString(genderColumnIndex)
                        val shopLink = if (cursor.isNull(shopLinkColumnIndex))
                            null else cursor.getString(shopLinkColumnIndex)
                        val sort = cursor.getInt(sortColumnIndex)
                        // The argument order must match the Merchandise constructor, not the
                        // cursor's column order.
                        Merchandise(id, articleId, name, content, images, price, sizes, gender, shopLink, sort)
                    } else {
                        null
                    }
                    // The transaction is marked successful only after the object is built, so a
                    // decoding failure ends it without success.
                    source.setTransactionSuccessful()
                    merchandise
                } finally {
                    cursor.close()
                }
            } finally {
                source.endTransaction()
            }
        }
        1 -> {
            val source = database.source as FADatabase_Impl
            source.beginTransaction()
            try {
                val cursor = query(source, query, false)
                try {
                    val idColumnIndex = getColumnIndexOrThrow(cursor, "id")
                    val articleIdColumnIndex = getColumnIndexOrThrow(cursor, "articleId")
                    val nameColumnIndex = getColumnIndexOrThrow(cursor, "name")
                    val contentColumnIndex = getColumnIndexOrThrow(cursor, "content")
                    val imagesColumnIndex = getColumnIndexOrThrow(cursor, "images")
                    val priceColumnIndex = getColumnIndexOrThrow(cursor, "price")
                    val sizesColumnIndex = getColumnIndexOrThrow(cursor, "sizes")
                    val genderColumnIndex = getColumnIndexOrThrow(cursor, "gender")
                    val shopLinkColumnIndex = getColumnIndexOrThrow(cursor, "shopLink")
                    val sortColumnIndex = getColumnIndexOrThrow(cursor, "sort")
                    // cursor.count sets only the initial capacity, and the list holds exactly one
                    // entry per row read.
                    val result = ArrayList<Merchandise?>(cursor.count)
                    // The cursor starts before the first row, so moveToNext visits every row once,
                    // and an empty cursor yields an empty list.
                    while (cursor.moveToNext()) {
                        val id = cursor.getInt(idColumnIndex)
                        val articleId = cursor.getString(articleIdColumnIndex)
                        val name = cursor.getString(nameColumnIndex)
                        val content = if (cursor.isNull(contentColumnIndex))
                            null else cursor.getString(contentColumnIndex)
                        val tmp = cursor.getString(imagesColumnIndex)
                        val images: List<String> = JsonSerializers.decode(
                            ListSerializer(String.serializer()),
                            tmp)
                        val price = cursor.getDouble(priceColumnIndex)
                        val tmpSizes = cursor.getString(sizesColumnIndex)
                        val sizes: List<String> = JsonSerializers.decode(
                            ListSerializer(String.serializer()),
                            tmpSizes)
                        val gender = cursor.getString(genderColumnIndex)
                        val shopLink = if (cursor.isNull(shopLinkColumnIndex))
                            null else cursor.getString(shopLinkColumnIndex)
                        val sort = cursor.getInt(sortColumnIndex)
                        result += Merchandise(id, articleId, name, content, images, price, sizes, gender, shopLink, sort)
                    }
                    source.setTransactionSuccessful()
                    result
                } finally {
                    cursor.close()
                    // Kind 1 returns its query to Room here, after the cursor has closed and
                    // before endTransaction runs in the outer finally.
                    query.release()
                }
            } finally {
                source.endTransaction()
            }
        }
        else -> {
            val source = database.source as FADatabase_Impl
            source.beginTransaction()
            try {
                val cursor = query(source, query, false)
                try {
                    val idColumnIndex = getColumnIndexOrThrow(cursor, "id")
                    val articleIdColumnIndex = getColumnIndexOrThrow(cursor, "articleId")
                    val nameColumnIndex = getColumnIndexOrThrow(cursor, "name")
                    val contentColumnIndex = getColumnIndexOrThrow(cursor, "content")
                    val imagesColumnIndex = getColumnIndexOrThrow(cursor, "images")
                    val priceColumnIndex = getColumnIndexOrThrow(cursor, "price")
                    val sizesColumnIndex = getColumnIndexOrThrow(cursor, "sizes")
                    val genderColumnIndex = getColumnIndexOrThrow(cursor, "gender")
                    val shopLinkColumnIndex = getColumnIndexOrThrow(cursor, "shopLink")
                    val sortColumnIndex = getColumnIndexOrThrow(cursor, "sort")
                    // The mapping is the same as kind 1. The only difference is that the query is
                    // released in finalize rather than in this block.
                    val result = ArrayList<Merchandise?>(cursor.count)
                    while (cursor.moveToNext()) {
                        val id = cursor.getInt(idColumnIndex)
                        val articleId = cursor.getString(articleIdColumnIndex)
                        val name = cursor.getString(nameColumnIndex)
                        val content = if (cursor.isNull(contentColumnIndex))
                            null else cursor.getString(contentColumnIndex)
                        val tmp = cursor.getString(imagesColumnIndex)
                        val images: List<String> = JsonSerializers.decode(
                            ListSerializer(String.serializer()),
                            tmp)
                        val price = cursor.getDouble(priceColumnIndex)
                        val tmpSizes = cursor.getString(sizesColumnIndex)
                        val sizes: List<String> = JsonSerializers.decode(
                            ListSerializer(String.serializer()),
                            tmpSizes)
                        val gender = cursor.getString(genderColumnIndex)
                        val shopLink = if (cursor.isNull(shopLinkColumnIndex))
                            null else cursor.getString(shopLinkColumnIndex)
                        val sort = cursor.getInt(sortColumnIndex)
                        result += Merchandise(id, articleId, name, content, images, price, sizes, gender, shopLink, sort)
                    }
                    source.setTransactionSuccessful()
                    result
                } finally {
                    // Only the cursor is closed here; the query stays held until finalize.
                    cursor.close()
                }
            } finally {
                source.endTransaction()
            }
        }
    }

    // Kind 1 releases its query right after reading; kinds 0 and 2 release it here.
    fun finalize() {
        // A kind that matches neither branch does nothing here.
        when (kind) {
            0 -> query.release()
            2 -> query.release()
        }
    }
}
