/*
 * Runs a sitemap query inside a transaction and returns each sitemap together with its
 * annotations. The cursor is read twice. A first pass gathers the distinct sitemap ids into a
 * LongSparseArray of empty lists, and database.fetchSitemapAnnotations is then given that map. A
 * second pass builds Sitemap objects and attaches the list stored under each row's id. Kind 0
 * returns only the first row's SitemapWithAnnotations, or null, while kind 1 and every other value
 * return one entry per row; the query is released in call for kind 1 and in finalize for kinds 0
 * and 2.
 */
package app.agenda

import androidx.room.RoomSQLiteQuery
import app.database.entities.Annotation
import app.database.entities.Sitemap
import app.database.entities.SitemapWithAnnotations
import app.settings.JsonSerializers
import com.nortavan.core.database.FADatabase_Impl
import androidx.collection.LongSparseArray
import java.util.concurrent.Callable
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

/**
 * database provides both the source connection and fetchSitemapAnnotations, query is the prepared
 * sitemap SELECT, and kind selects the result shape in call.
 */
class SitemapQueryCallable(
    val database: DataLoader, val query: RoomSQLiteQuery, val kind: Int): Callable<Any> {

    /**
     * Every branch keeps one transaction open across the id pass, the annotation fetch and the
     * mapping pass, so the sitemap rows and their annotations are read within the same
     * transaction. The cursor closes before endTransaction runs.
     */
    override fun call(): Any? = when (kind) {
        0 -> {
            val source = database.source as FADatabase_Impl
            source.beginTransaction()
            try {
                val cursor = query(source, query, true)
                try {
                    val idColumnIndex = getColumnIndexOrThrow(cursor, "id")
                    val nameColumnIndex = getColumnIndexOrThrow(cursor, "name")
                    val boundaryColumnIndex = getColumnIndexOrThrow(cursor, "boundary")
                    val styleUrlColumnIndex = getColumnIndexOrThrow(cursor, "styleUrl")
                    val imageUrlColumnIndex = getColumnIndexOrThrow(cursor, "imageUrl")
                    val tilesetIdColumnIndex = getColumnIndexOrThrow(cursor, "tilesetId")
                    // All seven names must exist in the result, or getColumnIndexOrThrow throws
                    // before any row is read.
                    val sortColumnIndex = getColumnIndexOrThrow(cursor, "sort")
                    // One empty list per sitemap id, filled with the related rows in one pass.
                    val relationMap = LongSparseArray<ArrayList<Annotation>>()
                    // Duplicate ids get only one list. For example, rows with ids 3, 7 and 3 leave
                    // two keys, 3 and 7, and both id-3 rows later receive the same list instance.
                    while (cursor.moveToNext()) {
                        val key = cursor.getLong(idColumnIndex)
                        if (!relationMap.containsKey(key)) {
                            relationMap.put(key, ArrayList())
                        }
                    }
                    cursor.moveToPosition(-1)
                    // The map goes through an unchecked cast to LongSparseArray<Any?> for this
                    // call, and the later get reads its values back as ArrayList<Annotation>.
                    database.fetchSitemapAnnotations(relationMap as LongSparseArray<Any?>)
                    // Every row's id was collected above, but only the first row is mapped here;
                    // an empty cursor gives null.
                    val sitemapWithAnnotations = if (cursor.moveToFirst()) {
                        val id = cursor.getInt(idColumnIndex)
                        val name = cursor.getString(nameColumnIndex)
                        val tmpBoundary = cursor.getString(boundaryColumnIndex)
                        // The boundary text is decoded with the same Boundary serializer that
                        // EntityWriteAdapter uses to encode it.
                        val boundary = JsonSerializers.decode(
                            com.nortavan.core.database.entities.Sitemap.Boundary.serializer(),
                            tmpBoundary)
                        val styleUrl = if (cursor.isNull(styleUrlColumnIndex))
                            null else cursor.getString(styleUrlColumnIndex)
                        val imageUrl = if (cursor.isNull(imageUrlColumnIndex))
                            null else cursor.getString(imageUrlColumnIndex)
                        val tilesetId = if (cursor.isNull(tilesetIdColumnIndex))
                            null else cursor.getString(tilesetIdColumnIndex)
                        val sort = cursor.getInt(sortColumnIndex)
                        val sitemap = Sitemap(id, name, boundary, styleUrl, imageUrl, tilesetId, sort)
                        // The id is read again as a Long because the LongSparseArray keys were
                        // stored from getLong on the same column.
                        val tmpKey = cursor.getLong(idColumnIndex)
                        // The !! relies on the first pass having seeded an entry for every id in
                        // the cursor, including sitemaps that end up with no annotations.
                        val annotations = relationMap.get(tmpKey)!!
                        SitemapWithAnnotations(sitemap, annotations)
                    } else {
                        null
                    }
                    // The transaction is marked successful only after mapping succeeds, so a
                    // decode failure or a missing key ends it without success.
                    source.setTransactionSuccessful()
                    sitemapWithAnnotations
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
                val cursor = query(source, query, true)
                try {
                    val idColumnIndex = getColumnIndexOrThrow(cursor, "id")
                    val nameColumnIndex = getColumnIndexOrThrow(cursor, "name")
                    val boundaryColumnIndex = getColumnIndexOrThrow(cursor, "boundary")
                    val styleUrlColumnIndex = getColumnIndexOrThrow(cursor, "styleUrl")
                    val imageUrlColumnIndex = getColumnIndexOrThrow(cursor, "imageUrl")
                    val tilesetIdColumnIndex = getColumnIndexOrThrow(cursor, "tilesetId")
                    val sortColumnIndex = getColumnIndexOrThrow(cursor, "sort")
                    // One empty list per sitemap id, filled with the related rows in one pass.
                    val relationMap = LongSparseArray<ArrayList<Annotation>>()
                    while (cursor.moveToNext()) {
                        val key = cursor.getLong(idColumnIndex)
                        if (!relationMap.containsKey(key)) {
                            relationMap.put(key, ArrayList())
                        }
                    }
                    // This rewinds to before the first row so the second moveToNext loop sees
                    // every row again. Without it the loop would start past the end and return an
                    // empty list.
                    cursor.moveToPosition(-1)
                    database.fetchSitemapAnnotations(relationMap as LongSparseArray<Any?>)
                    // cursor.count sets only the capacity. result holds one entry per row,
                    // including repeats of the same id.
                    val result = ArrayList<SitemapWithAnnotations?>(cursor.count)
                    while (cursor.moveToNext()) {
                        val id = cursor.getInt(idColumnIndex)
                        val name = cursor.getString(nameColumnIndex)
                        val tmpBoundary = cursor.getString(boundaryColumnIndex)
                        val boundary = JsonSerializers.decode(
                            com.nortavan.core.database.entities.Sitemap.Boundary.serializer(),
                            tmpBoundary)
                        val styleUrl = if (cursor.isNull(styleUrlColumnIndex))
                            null else cursor.getString(styleUrlColumnIndex)
                        val imageUrl = if (cursor.isNull(imageUrlColumnIndex))
                            null else cursor.getString(imageUrlColumnIndex)
                        val tilesetId = if (cursor.isNull(tilesetIdColumnIndex))
                            null else cursor.getString(tilesetIdColumnIndex)
                        val sort = cursor.getInt(sortColumnIndex)
                        val sitemap = Sitemap(id, name, boundary, styleUrl, imageUrl, tilesetId, sort)
                        val tmpKey = cursor.getLong(idColumnIndex)
                        val annotations = relationMap.get(tmpKey)!!
                        // Rows that share an id share one annotations list object, so changing it
                        // through one entry shows in the others.
                        result += SitemapWithAnnotations(sitemap, annotations)
                    }
                    source.setTransactionSuccessful()
                    result
                } finally {
                    cursor.close()
                    // Kind 1 returns its query to Room here, after the cursor has closed.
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
                val cursor = query(source, query, true)
                try {
                    val idColumnIndex = getColumnIndexOrThrow(cursor, "id")
                    val nameColumnIndex = getColumnIndexOrThrow(cursor, "name")
                    val boundaryColumnIndex = getColumnIndexOrThrow(cursor, "boundary")
                    val styleUrlColumnIndex = getColumnIndexOrThrow(cursor, "styleUrl")
                    val imageUrlColumnIndex = getColumnIndexOrThrow(cursor, "imageUrl")
                    val tilesetIdColumnIndex = getColumnIndexOrThrow(cursor, "tilesetId")
                    val sortColumnIndex = getColumnIndexOrThrow(cursor, "sort")
                    // One empty list per sitemap id, filled with the related rows in one pass.
                    val relationMap = LongSparseArray<ArrayList<Annotation>>()
                    while (cursor.moveToNext()) {
                        val key = cursor.getLong(idColumnIndex)
                        if (!relationMap.containsKey(key)) {
                            relationMap.put(key, ArrayList())
                        }
                    }
                    cursor.moveToPosition(-1)
                    database.fetchSitemapAnnotations(relationMap as LongSparseArray<Any?>)
                    // The two-pass mapping is the same as kind 1, but this block does not release
                    // the query.
                    val result = ArrayList<SitemapWithAnnotations?>(cursor.count)
                    while (cursor.moveToNext()) {
                        val id = cursor.getInt(idColumnIndex)
                        val name = cursor.getString(nameColumnIndex)
                        val tmpBoundary = cursor.getString(boundaryColumnIndex)
                        val boundary = JsonSerializers.decode(
                            com.nortavan.core.database.entities.Sitemap.Boundary.serializer(),
                            tmpBoundary)
                        val styleUrl = if (cursor.isNull(styleUrlColumnIndex))
                            null else cursor.getString(styleUrlColumnIndex)
                        val imageUrl = if (cursor.isNull(imageUrlColumnIndex))
                            null else cursor.getString(imageUrlColumnIndex)
                        val tilesetId = if (cursor.isNull(tilesetIdColumnIndex))
                            null else cursor.getString(tilesetIdColumnIndex)
                        val sort = cursor.getInt(sortColumnIndex)
                        val sitemap = Sitemap(id, name, boundary, styleUrl, imageUrl, tilesetId, sort)
                        val tmpKey = cursor.getLong(idColumnIndex)
                        val annotations = relationMap.get(tmpKey)!!
                        result += SitemapWithAnnotations(sitemap, annotations)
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
