/*
 * Loads related agenda rows in batches and carries out the suspend DAO writes, all against the one
 * Room database kept in source. Each fetch method takes a LongSparseArray of ids, binds every key
 * into an IN (...) query, and writes the rows back into that same map: either one entity replaces
 * the placeholder under its key, or rows are appended to a list the caller already stored there.
 * Maps of more than 999 keys are cut into chunks by Room's recursiveFetchLongSparseArray, which
 * calls the same method once per chunk. The performance fetches read their cursor twice: the first
 * pass collects the keys of areas, days, artists, favorites and notes, the other fetch methods
 * fill those maps, and the second pass builds each PerformanceWithDetails. The constructor's type
 * picks the adapters kept in loader and cache, and several fetch methods branch on whether type is
 * 0.
 */
package app.agenda

import android.hardware.camera2.params.StreamConfigurationMap
import android.net.Uri
import android.os.Build
import android.util.Log
import android.util.Size
import app.database.entities.Area
import app.database.entities.Artist
import app.database.entities.Day
import app.database.entities.Favorite
import app.database.entities.News
import app.database.entities.Review
import app.database.entities.Sitemap
import app.database.entities.Video
import app.database.entities.Wishlist
import app.database.entities.WishlistWithItem
import dao.FavoriteDao
import dao.InfoCategoryDao
import dao.InfoDao
import dao.MerchandiseDao
import dao.NewsDao
import dao.ReviewDao
import dao.ScheduledDao
import dao.SitemapDao
import dao.TicketCategoryDao
import dao.TicketDao
import dao.VideoDao
import dao.WishlistDao
import app.database.entities.InfoCategory
import app.database.entities.InfoItem
import app.database.entities.Merchandise
import app.database.entities.Note
import app.database.entities.Performance
import app.database.entities.PerformanceWithDetails
import app.database.entities.Ticket
import app.database.entities.TicketCategory
import app.database.entities.TicketStatus
import app.input.StringBuilderAppender
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import app.settings.JsonSerializers
import com.nortavan.core.database.FADatabase_Impl
import com.nortavan.core.database.entities.Annotation
import androidx.collection.LongSparseArray
import androidx.room.CoroutinesRoom
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.query
import androidx.room.util.recursiveFetchLongSparseArray
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.net.MalformedURLException
import java.net.URL
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.GZIPInputStream

/**
 * Implements the listed DAO interfaces over a single database. The fetch methods are public and
 * take any map of keys to fill, and the performance fetches call the area, day, artist, favorite
 * and scheduled fetches to complete their results. Every method reads the database from the source
 * field, so one instance serves one database.
 */
class DataLoader : DatabaseHolder, FavoriteDao, InfoDao, ScheduledDao, TicketDao, WishlistDao {
    @JvmField
    val type: Int

    /**
     * Every constructor branch sets this to the database, and every query and DAO call casts it
     * back to FADatabase_Impl. Setting it later to null or to any other object makes those casts
     * fail at the next call.
     */
    @JvmField
    var source: Any? = null

    /**
     * Holds the first adapter chosen by type: a MultiTableDeleteUpdateAdapter for types 1 to 5 and
     * 7, an EntityWriteAdapter for types 8 to 11, and an InsertAdapter for type 6 and for every
     * value that reaches the else branch.
     */
    @JvmField
    var loader: Any? = null

    /**
     * For types 1 to 5 and 7 to 11 this is Room's EntityUpsertionAdapter, which inserts through
     * its first adapter and, on a unique-constraint conflict, updates through its second. For type
     * 6 and the else branch it is a plain MultiTableDeleteUpdateAdapter with no insert half.
     */
    @JvmField
    var cache: Any? = null

    /**
     * Sets type before the when, so the value is fixed before any adapter is built. Each branch
     * stores the same database in source. The branches differ only in the adapter classes they
     * build and in the numbers passed to them.
     */
    constructor(database: FADatabase_Impl, type: Int) {
        this.type = type
        // Types 1 to 5 and 7 to 11 share one shape: loader, a DeleteTableStatement, then an
        // upsertion pair in cache. Type 6 and the else branch assign loader and cache directly and
        // build no pair.
        when (type) {
            // Types 2 to 5 repeat this branch and change only the numbers given to each adapter.
            1 -> {
                source = database
                loader = MultiTableDeleteUpdateAdapter(database, 15)
                DeleteTableStatement(database, 6)
                // The pair joins InsertAdapter(database, 8) as the insert half with
                // MultiTableDeleteUpdateAdapter(database, 16) as the update half. Both halves
                // share the same database instance as source.
                cache = EntityUpsertionAdapter<Any>(InsertAdapter(database, 8), MultiTableDeleteUpdateAdapter(database, 16))
            }
            2 -> {
                source = database
                loader = MultiTableDeleteUpdateAdapter(database, 17)
                DeleteTableStatement(database, 7)
                cache = EntityUpsertionAdapter<Any>(InsertAdapter(database, 9), MultiTableDeleteUpdateAdapter(database, 18))
            }
            3 -> {
                source = database
                loader = MultiTableDeleteUpdateAdapter(database, 19)
                DeleteTableStatement(database, 8)
                cache = EntityUpsertionAdapter<Any>(InsertAdapter(database, 10), MultiTableDeleteUpdateAdapter(database, 20))
            }
            4 -> {
                source = database
                loader = MultiTableDeleteUpdateAdapter(database, 21)
                DeleteTableStatement(database, 9)
                cache = EntityUpsertionAdapter<Any>(InsertAdapter(database, 11), MultiTableDeleteUpdateAdapter(database, 22))
            }
            5 -> {
                source = database
                loader = MultiTableDeleteUpdateAdapter(database, 26)
                DeleteTableStatement(database, 11)
                cache = EntityUpsertionAdapter<Any>(InsertAdapter(database, 14), MultiTableDeleteUpdateAdapter(database, 27))
            }
            6 -> {
                source = database
                // Type 6 is the only numbered case that, like the else branch, puts an
                // InsertAdapter straight into loader and builds no upsertion pair.
                loader = InsertAdapter(database, 15)
                cache = MultiTableDeleteUpdateAdapter(database, 28)
                DeleteTableStatement(database, 12)
            }
            7 -> {
                source = database
                loader = MultiTableDeleteUpdateAdapter(database, 29)
                DeleteTableStatement(database, 13)
                // From this branch on, the update half of the pair is an EntityWriteAdapter. Type
                // 7's loader is still a MultiTableDeleteUpdateAdapter, and types 8 to 11 switch
                // loader to EntityWriteAdapter as well.
                cache = EntityUpsertionAdapter<Any>(InsertAdapter(database, 16), EntityWriteAdapter(database, 0))
            }
            8 -> {
                source = database
                loader = EntityWriteAdapter(database, 3)
                DeleteTableStatement(database, 15)
                cache = EntityUpsertionAdapter<Any>(InsertAdapter(database, 18), EntityWriteAdapter(database, 4))
            }
            9 -> {
                source = database
                loader = EntityWriteAdapter(database, 5)
                DeleteTableStatement(database, 16)
                cache = EntityUpsertionAdapter<Any>(InsertAdapter(database, 19), EntityWriteAdapter(database, 6))
            }
            10 -> {
                source = database
                loader = EntityWriteAdapter(database, 7)
                DeleteTableStatement(database, 17)
                cache = EntityUpsertionAdapter<Any>(InsertAdapter(database, 20), EntityWriteAdapter(database, 8))
            }
            11 -> {
                source = database
                loader = EntityWriteAdapter(database, 9)
                DeleteTableStatement(database, 18)
                cache = EntityUpsertionAdapter<Any>(InsertAdapter(database, 21), EntityWriteAdapter(database, 10))
            }
            else -> {
                // Reached for type 0 and for any value below 1 or above 11. An unexpected type
                // therefore silently gets this adapter set and raises no error.
                source = database
                loader = InsertAdapter(database, 7)
                cache = MultiTableDeleteUpdateAdapter(database, 14)
                DeleteTableStatement(database, 5)
            }
        }
    }


    /**
     * Fills per-sitemap lists of annotations. Keys are sitemap ids, and each value must already be
     * an ArrayList; rows joined through annotationsJunction are appended to it. An annotation
     * linked to two sitemaps in the map comes back as two rows and so becomes two separate
     * objects, one in each list.
     */
    fun fetchSitemapAnnotations(map: LongSparseArray<Any?>) {
        // With no keys there is nothing to look up, so no query is acquired or run.
        if (map.isEmpty()) {
            return
        }
        // SQLite's default limit is 999 bound parameters per statement.
        // recursiveFetchLongSparseArray therefore copies the keys into chunks of at most 999 and
        // calls this method on each one. Passing true marks the values as lists: each chunk gets
        // the caller's own list objects, and nothing needs copying back. Example: 2,500 sitemap
        // ids run as chunks of 999, 999 and 502.
        if (map.size() > 999) {
            recursiveFetchLongSparseArray(map, true) { fetchSitemapAnnotations(it) }
            return
        }
        // Selects the six annotation columns plus the junction's sitemapId as column 6. That
        // column ties each joined row back to a key of the map, and appendKeyPlaceholders closes
        // the IN list.
        val builder = StringBuilder("SELECT `annotations`.`id` AS `id`,`annotations`.`name` AS `name`,`annotations`.`category` AS `category`,`annotations`.`coordinate` AS `coordinate`,`annotations`.`icon` AS `icon`,`annotations`.`infoView` AS `infoView`,_junction.`sitemapId` FROM `annotationsJunction` AS _junction INNER JOIN `annotations` ON (_junction.`annotationId` = `annotations`.`id`) WHERE _junction.`sitemapId` IN (")
        // The count returned by appendKeyPlaceholders is passed to RoomSQLiteQuery.acquire as its
        // argument count, so the SQL placeholders and the bind slots come from the same map.
        val query = StringBuilderAppender.appendKeyPlaceholders(map, builder, ")").let { RoomSQLiteQuery.acquire(builder.toString(), it) }
        // SQLite bind positions start at 1. bindKey returns the position for the next key, and
        // that value is stored back before the next pass of the loop.
        var argIndex = 1
        var index = 0
        // Keys are bound one per call, in the map's index order, which for a LongSparseArray is
        // ascending key order.
        while (index < map.size()) {
            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
            index++
        }
        // false tells Room not to copy the cursor, since it is read once from start to end.
        val cursor = query(source as FADatabase_Impl, query, false)
        try {
            while (cursor.moveToNext()) {
                // Looks up the list stored under the row's sitemapId. If that key is missing from
                // the map or holds null, get returns null and the row is skipped.
                val annotations = map.get(cursor.getLong(6)) as ArrayList<Any?>?
                if (annotations != null) {
                    val id = cursor.getInt(0)
                    val name = cursor.getString(1)
                    val category = cursor.getString(2)
                    val coordinateJson: String = cursor.getString(3)
                    // The coordinate column is read as a non-null String and decoded from JSON by
                    // JsonSerializers, using the Coordinate serializer of the imported Annotation
                    // type. A SQL NULL there fails at the String declaration.
                    val coordinate = JsonSerializers.decode(Annotation.Coordinate.serializer(), coordinateJson) as Annotation.Coordinate
                    val icon = if (cursor.isNull(4)) null else cursor.getString(4)
                    // SQLite stores this flag as an integer, and any non-zero value reads as true.
                    val infoView = cursor.getInt(5) != 0
                    // The object built here is app.database.entities.Annotation, a different class
                    // from the imported Annotation whose serializer decoded the coordinate.
                    annotations.add(app.database.entities.Annotation(id, name, category, coordinate, icon, infoView))
                }
            }
        } finally {
            // Runs on every way out of the try, including exceptions thrown while decoding a row,
            // so the cursor is always closed.
            cursor.close()
        }
    }

    /**
     * Fills a map keyed by area id with one Area per key, replacing the placeholders in place.
     * Both branches of the type check run the same query and mapping, so the result does not
     * depend on type.
     */
    fun fetchAreas(map: LongSparseArray<Any?>) {
        when (type) {
            0 -> {
                if (!map.isEmpty()) {
                    if (map.size() > 999) {
                        // Passing false means each chunk starts with null placeholders. After each
                        // chunk, recursiveFetchLongSparseArray copies that chunk's Areas back into
                        // this map.
                        recursiveFetchLongSparseArray(map, false) { fetchAreas(it) }
                    } else {
                        val builder = StringBuilder("SELECT `id`,`name`,`genre`,`sort` FROM `areas` WHERE `id` IN (")
                        val query = StringBuilderAppender.appendKeyPlaceholders(map, builder, ")").let { RoomSQLiteQuery.acquire(builder.toString(), it) }
                        var argIndex = 1
                        var index = 0
                        while (index < map.size()) {
                            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
                            index++
                        }
                        val cursor = query(source as FADatabase_Impl, query, false)
                        try {
                            // The key is read from the id column found by name, while the fields
                            // are read by position. If getColumnIndex returns -1 the loop never
                            // runs, and every key keeps its placeholder.
                            val columnIndex = getColumnIndex(cursor, "id")
                            if (columnIndex != -1) {
                                while (cursor.moveToNext()) {
                                    val key = cursor.getLong(columnIndex)
                                    // Only requested ids are stored. Ids with no row keep the
                                    // value they already held, which is null in the maps built by
                                    // the performance fetches.
                                    if (map.containsKey(key)) {
                                        val id = cursor.getInt(0)
                                        val name = cursor.getString(1)
                                        // genre is the only nullable column in this query, so it
                                        // alone is checked with isNull.
                                        val genre = if (cursor.isNull(2)) null else cursor.getString(2)
                                        val sort = cursor.getInt(3)
                                        // put overwrites the placeholder under an existing key, so
                                        // the set of keys in the map does not change.
                                        map.put(key, Area(id, name, genre, sort))
                                    }
                                }
                            }
                        } finally {
                            cursor.close()
                        }
                    }
                }
                return
            }
            else -> {
                // Identical to the type 0 branch, including false for chunking, so callers get the
                // same Areas whatever the type is.
                if (!map.isEmpty()) {
                    if (map.size() > 999) {
                        recursiveFetchLongSparseArray(map, false) { fetchAreas(it) }
                    } else {
                        val builder = StringBuilder("SELECT `id`,`name`,`genre`,`sort` FROM `areas` WHERE `id` IN (")
                        val query = StringBuilderAppender.appendKeyPlaceholders(map, builder, ")").let { RoomSQLiteQuery.acquire(builder.toString(), it) }
                        var argIndex = 1
                        var index = 0
                        while (index < map.size()) {
                            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
                            index++
                        }
                        val cursor = query(source as FADatabase_Impl, query, false)
                        try {
                            val columnIndex = getColumnIndex(cursor, "id")
                            if (columnIndex != -1) {
                                while (cursor.moveToNext()) {
                                    val key = cursor.getLong(columnIndex)
                                    if (map.containsKey(key)) {
                                        val id = cursor.getInt(0)
                                        val name = cursor.getString(1)
                                        val genre = if (cursor.isNull(2)) null else cursor.getString(2)
                                        val sort = cursor.getInt(3)
                                        map.put(key, Area(id, name, genre, sort))
                                    }
                                }
                            }
                        } finally {
                            cursor.close()
                        }
                    }
                }
                return
            }
        }
    }

    /**
     * Has two different contracts, chosen by type. With type 0, keys are artist ids and each null
     * placeholder is replaced by one Artist. With any other type, keys are performance ids, each
     * value must already be an ArrayList, and the artists linked through performancesJunction are
     * appended to it, exactly as fetchPerformanceArtists does.
     */
    fun fetchArtists(map: LongSparseArray<Any?>) {
        when (type) {
            0 -> {
                if (!map.isEmpty()) {
                    if (map.size() > 999) {
                        // false fits the type 0 contract: results are single Artists that must be
                        // copied back from each chunk into this map.
                        recursiveFetchLongSparseArray(map, false) { fetchArtists(it) }
                    } else {
                        val builder = StringBuilder("SELECT `id`,`name`,`avatar`,`isMC` FROM `artists` WHERE `id` IN (")
                        val query = StringBuilderAppender.appendKeyPlaceholders(map, builder, ")").let { RoomSQLiteQuery.acquire(builder.toString(), it) }
                        var argIndex = 1
                        var index = 0
                        while (index < map.size()) {
                            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
                            index++
                        }
                        val cursor = query(source as FADatabase_Impl, query, false)
                        try {
                            val columnIndex = getColumnIndex(cursor, "id")
                            if (columnIndex != -1) {
                                while (cursor.moveToNext()) {
                                    val key = cursor.getLong(columnIndex)
                                    if (map.containsKey(key)) {
                                        val id = cursor.getInt(0)
                                        val name = cursor.getString(1)
                                        val avatar = if (cursor.isNull(2)) null else cursor.getString(2)
                                        val isMC = cursor.getInt(3) != 0
                                        map.put(key, Artist(id, name, avatar, isMC))
                                    }
                                }
                            }
                        } finally {
                            cursor.close()
                        }
                    }
                }
                return
            }
            else -> {
                if (!map.isEmpty()) {
                    if (map.size() > 999) {
                        // true fits the list contract: the values are lists shared by reference,
                        // so the chunks fill them directly with no copy back.
                        recursiveFetchLongSparseArray(map, true) { fetchArtists(it) }
                    } else {
                        // Column 4 is the junction's performanceId. A performance with no junction
                        // rows keeps the empty list its caller created.
                        val builder = StringBuilder("SELECT `artists`.`id` AS `id`,`artists`.`name` AS `name`,`artists`.`avatar` AS `avatar`,`artists`.`isMC` AS `isMC`,_junction.`performanceId` FROM `performancesJunction` AS _junction INNER JOIN `artists` ON (_junction.`artistId` = `artists`.`id`) WHERE _junction.`performanceId` IN (")
                        val query = StringBuilderAppender.appendKeyPlaceholders(map, builder, ")").let { RoomSQLiteQuery.acquire(builder.toString(), it) }
                        var argIndex = 1
                        var index = 0
                        while (index < map.size()) {
                            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
                            index++
                        }
                        val cursor = query(source as FADatabase_Impl, query, false)
                        try {
                            while (cursor.moveToNext()) {
                                // Rows whose performanceId is missing from the map or holds null
                                // are skipped.
                                val artists = map.get(cursor.getLong(4)) as ArrayList<Any?>?
                                if (artists != null) {
                                    val id = cursor.getInt(0)
                                    val name = cursor.getString(1)
                                    val avatar = if (cursor.isNull(2)) null else cursor.getString(2)
                                    val isMC = cursor.getInt(3) != 0
                                    artists.add(Artist(id, name, avatar, isMC))
                                }
                            }
                        } finally {
                            cursor.close()
                        }
                    }
                }
                return
            }
        }
    }

    /**
     * Appends to each performance's list the artists joined to it in performancesJunction. Keys
     * are performance ids, and each value must be an ArrayList the caller created, as the
     * performance fetches do in their first pass. An artist who appears on two performances
     * becomes two separate Artist objects.
     */
    fun fetchPerformanceArtists(map: LongSparseArray<Any?>) {
        if (map.isEmpty()) {
            return
        }
        // Example: 1,200 performance ids run as chunks of 999 and 201, and both chunks append to
        // the caller's own lists.
        if (map.size() > 999) {
            recursiveFetchLongSparseArray(map, true) { fetchPerformanceArtists(it) }
            return
        }
        val builder = StringBuilder("SELECT `artists`.`id` AS `id`,`artists`.`name` AS `name`,`artists`.`avatar` AS `avatar`,`artists`.`isMC` AS `isMC`,_junction.`performanceId` FROM `performancesJunction` AS _junction INNER JOIN `artists` ON (_junction.`artistId` = `artists`.`id`) WHERE _junction.`performanceId` IN (")
        val query = StringBuilderAppender.appendKeyPlaceholders(map, builder, ")").let { RoomSQLiteQuery.acquire(builder.toString(), it) }
        var argIndex = 1
        var index = 0
        while (index < map.size()) {
            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
            index++
        }
        val cursor = query(source as FADatabase_Impl, query, false)
        try {
            while (cursor.moveToNext()) {
                val artists = map.get(cursor.getLong(4)) as ArrayList<Any?>?
                if (artists != null) {
                    val id = cursor.getInt(0)
                    val name = cursor.getString(1)
                    val avatar = if (cursor.isNull(2)) null else cursor.getString(2)
                    val isMC = cursor.getInt(3) != 0
                    // The query has no ORDER BY, so each list follows the order in which SQLite
                    // returns the joined rows.
                    artists.add(Artist(id, name, avatar, isMC))
                }
            }
        } finally {
            cursor.close()
        }
    }

    /**
     * Gives the same result as fetchArtists with type 0, but runs whatever the type is: keys are
     * artist ids, and each one is replaced by an Artist when a row exists.
     */
    fun fetchArtistsById(map: LongSparseArray<Any?>) {
        if (map.isEmpty()) {
            return
        }
        if (map.size() > 999) {
            recursiveFetchLongSparseArray(map, false) { fetchArtistsById(it) }
            return
        }
        val builder = StringBuilder("SELECT `id`,`name`,`avatar`,`isMC` FROM `artists` WHERE `id` IN (")
        val query = StringBuilderAppender.appendKeyPlaceholders(map, builder, ")").let { RoomSQLiteQuery.acquire(builder.toString(), it) }
        var argIndex = 1
        var index = 0
        while (index < map.size()) {
            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
            index++
        }
        val cursor = query(source as FADatabase_Impl, query, false)
        try {
            val columnIndex = getColumnIndex(cursor, "id")
            // Returning inside the try still runs the finally block, so the cursor is closed on
            // this path too.
            if (columnIndex == -1) {
                return
            }
            while (cursor.moveToNext()) {
                val key = cursor.getLong(columnIndex)
                if (map.containsKey(key)) {
                    val id = cursor.getInt(0)
                    val name = cursor.getString(1)
                    val avatar = if (cursor.isNull(2)) null else cursor.getString(2)
                    val isMC = cursor.getInt(3) != 0
                    map.put(key, Artist(id, name, avatar, isMC))
                }
            }
        } finally {
            cursor.close()
        }
    }

    /**
     * Fills a map keyed by day id with one Day per key. Both branches of the type check run the
     * same query and mapping.
     */
    fun fetchDays(map: LongSparseArray<Any?>) {
        when (type) {
            0 -> {
                if (!map.isEmpty()) {
                    // Example: 1,000 day ids run as a chunk of 999 and a chunk of 1, and each
                    // chunk's Days are merged back into this map after it runs.
                    if (map.size() > 999) {
                        recursiveFetchLongSparseArray(map, false) { fetchDays(it) }
                    } else {
                        val builder = StringBuilder("SELECT `id`,`name`,`date`,`dateFormat`,`startTime`,`endTime`,`isDefault` FROM `days` WHERE `id` IN (")
                        val query = StringBuilderAppender.appendKeyPlaceholders(map, builder, ")").let { RoomSQLiteQuery.acquire(builder.toString(), it) }
                        var argIndex = 1
                        var index = 0
                        while (index < map.size()) {
                            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
                            index++
                        }
                        val cursor = query(source as FADatabase_Impl, query, false)
                        try {
                            val columnIndex = getColumnIndex(cursor, "id")
                            if (columnIndex != -1) {
                                while (cursor.moveToNext()) {
                                    val key = cursor.getLong(columnIndex)
                                    if (map.containsKey(key)) {
                                        val id = cursor.getInt(0)
                                        val name = cursor.getString(1)
                                        // date is read as a long and wrapped in Date, which takes
                                        // milliseconds since the epoch. It is the only timestamp
                                        // in this query read without an isNull check.
                                        val date = Date(cursor.getLong(2))
                                        val dateFormat = if (cursor.isNull(3)) null else cursor.getString(3)
                                        // startTime and endTime may be NULL. A NULL becomes a null
                                        // Date, while a stored number is wrapped as milliseconds.
                                        val startTime: Long? = if (cursor.isNull(4)) null else cursor.getLong(4)
                                        val startDate: Date? = if (startTime == null) null else Date(startTime)
                                        val endTime: Long? = if (cursor.isNull(5)) null else cursor.getLong(5)
                                        val endDate: Date? = if (endTime == null) null else Date(endTime)
                                        val isDefault = cursor.getInt(6) != 0
                                        map.put(key, Day(id, name, date, dateFormat, startDate, endDate, isDefault))
                                    }
                                }
                            }
                        } finally {
                            cursor.close()
                        }
                    }
                }
                return
            }
            else -> {
                // Repeats the type 0 branch step for step, so a Day built here equals one built
                // there.
                if (!map.isEmpty()) {
                    if (map.size() > 999) {
                        recursiveFetchLongSparseArray(map, false) { fetchDays(it) }
                    } else {
                        val builder = StringBuilder("SELECT `id`,`name`,`date`,`dateFormat`,`startTime`,`endTime`,`isDefault` FROM `days` WHERE `id` IN (")
                        val query = StringBuilderAppender.appendKeyPlaceholders(map, builder, ")").let { RoomSQLiteQuery.acquire(builder.toString(), it) }
                        var argIndex = 1
                        var index = 0
                        while (index < map.size()) {
                            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
                            index++
                        }
                        val cursor = query(source as FADatabase_Impl, query, false)
                        try {
                            val columnIndex = getColumnIndex(cursor, "id")
                            if (columnIndex != -1) {
                                while (cursor.moveToNext()) {
                                    val key = cursor.getLong(columnIndex)
                                    if (map.containsKey(key)) {
                                        val id = cursor.getInt(0)
                                        val name = cursor.getString(1)
                                        val date = Date(cursor.getLong(2))
                                        val dateFormat = if (cursor.isNull(3)) null else cursor.getString(3)
                                        val startTime: Long? = if (cursor.isNull(4)) null else cursor.getLong(4)
                                        val startDate: Date? = if (startTime == null) null else Date(startTime)
                                        val endTime: Long? = if (cursor.isNull(5)) null else cursor.getLong(5)
                                        val endDate: Date? = if (endTime == null) null else Date(endTime)
                                        val isDefault = cursor.getInt(6) != 0
                                        map.put(key, Day(id, name, date, dateFormat, startDate, endDate, isDefault))
                                    }
                                }
                            }
                        } finally {
                            cursor.close()
                        }
                    }
                }
                return
            }
        }
    }

    /**
     * Fills a map keyed by performance id with the favorite that refers to that performance. Rows
     * are matched on their performanceId column, not on the favorite's own id. If several
     * favorites share a performanceId, each one overwrites the one before, so the last row read is
     * kept.
     */
    fun fetchFavorites(map: LongSparseArray<Any?>) {
        when (type) {
            0 -> {
                if (!map.isEmpty()) {
                    if (map.size() > 999) {
                        // false: each chunk gets null placeholders, and the Favorites it finds are
                        // copied back into this map.
                        recursiveFetchLongSparseArray(map, false) { fetchFavorites(it) }
                    } else {
                        val builder = StringBuilder("SELECT `id`,`artistId`,`performanceId` FROM `favorites` WHERE `performanceId` IN (")
                        val query = StringBuilderAppender.appendKeyPlaceholders(map, builder, ")").let { RoomSQLiteQuery.acquire(builder.toString(), it) }
                        var argIndex = 1
                        var index = 0
                        while (index < map.size()) {
                            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
                            index++
                        }
                        val cursor = query(source as FADatabase_Impl, query, false)
                        try {
                            val columnIndex = getColumnIndex(cursor, "performanceId")
                            if (columnIndex != -1) {
                                while (cursor.moveToNext()) {
                                    // performanceId is nullable. A row without one cannot match
                                    // any key, so the null check comes before containsKey.
                                    val key: Long? = if (cursor.isNull(columnIndex)) null else cursor.getLong(columnIndex)
                                    if (key != null && map.containsKey(key)) {
                                        val id = cursor.getInt(0)
                                        val artistId: Int? = if (cursor.isNull(1)) null else cursor.getInt(1)
                                        val performanceId: Int? = if (cursor.isNull(2)) null else cursor.getInt(2)
                                        // The favorite keeps its own id from column 0, and both
                                        // foreign keys keep their NULLs, so the object matches the
                                        // row.
                                        val favorite = Favorite(id, artistId, performanceId)
                                        map.put(key, favorite)
                                    }
                                }
                            }
                        } finally {
                            cursor.close()
                        }
                    }
                }
                return
            }
            else -> {
                if (!map.isEmpty()) {
                    if (map.size() > 999) {
                        recursiveFetchLongSparseArray(map, false) { fetchFavorites(it) }
                    } else {
                        val builder = StringBuilder("SELECT `id`,`artistId`,`performanceId` FROM `favorites` WHERE `performanceId` IN (")
                        val query = StringBuilderAppender.appendKeyPlaceholders(map, builder, ")").let { RoomSQLiteQuery.acquire(builder.toString(), it) }
                        var argIndex = 1
                        var index = 0
                        while (index < map.size()) {
                            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
                            index++
                        }
                        val cursor = query(source as FADatabase_Impl, query, false)
                        try {
                            val columnIndex = getColumnIndex(cursor, "performanceId")
                            if (columnIndex != -1) {
                                while (cursor.moveToNext()) {
                                    val key: Long? = if (cursor.isNull(columnIndex)) null else cursor.getLong(columnIndex)
                                    if (key != null && map.containsKey(key)) {
                                        val id = cursor.getInt(0)
                                        val artistId: Int? = if (cursor.isNull(1)) null else cursor.getInt(1)
                                        val performanceId: Int? = if (cursor.isNull(2)) null else cursor.getInt(2)
                                        val favorite = Favorite(id, artistId, performanceId)
                                        map.put(key, favorite)
                                    }
                                }
                            }
                        } finally {
                            cursor.close()
                        }
                    }
                }
                return
            }
        }
    }

    /**
     * Appends info items to per-category lists. Keys are category ids, each value must already be
     * an ArrayList, and every info row whose categoryId is a key is added to that category's list.
     */
    fun fetchInfoItems(map: LongSparseArray<Any?>) {
        if (map.isEmpty()) {
            return
        }
        if (map.size() > 999) {
            // true: the values are lists that the chunks fill directly, so nothing is copied back.
            recursiveFetchLongSparseArray(map, true) { fetchInfoItems(it) }
            return
        }
        // Filters on categoryId, so one query returns every item of every requested category.
        val builder = StringBuilder("SELECT `id`,`title`,`content`,`sort`,`categoryId` FROM `info` WHERE `categoryId` IN (")
        val query = StringBuilderAppender.appendKeyPlaceholders(map, builder, ")").let { RoomSQLiteQuery.acquire(builder.toString(), it) }
        var argIndex = 1
        var index = 0
        while (index < map.size()) {
            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
            index++
        }
        val cursor = query(source as FADatabase_Impl, query, false)
        try {
            // The key comes from the categoryId column found by name, while the item's fields are
            // read by position in the SELECT order.
            val columnIndex = getColumnIndex(cursor, "categoryId")
            if (columnIndex == -1) {
                return
            }
            while (cursor.moveToNext()) {
                val items = map.get(cursor.getLong(columnIndex)) as ArrayList<Any?>?
                if (items != null) {
                    val id = cursor.getInt(0)
                    val title = cursor.getString(1)
                    val content = cursor.getString(2)
                    val sort = cursor.getInt(3)
                    val categoryId = cursor.getInt(4)
                    // The constructor order differs from the SELECT order: sort and categoryId are
                    // passed before title and content.
                    items.add(InfoItem(id, sort, categoryId, title, content))
                }
            }
        } finally {
            cursor.close()
        }
    }

    /**
     * Replaces each placeholder under a category id with the matching InfoCategory. Ids with no
     * row keep their old value.
     */
    fun fetchInfoCategories(map: LongSparseArray<Any?>) {
        if (map.isEmpty()) {
            return
        }
        if (map.size() > 999) {
            recursiveFetchLongSparseArray(map, false) { fetchInfoCategories(it) }
            return
        }
        // group is a reserved word in SQL, so the backquotes around it are needed for the query to
        // parse.
        val builder = StringBuilder("SELECT `id`,`title`,`group`,`groupSort`,`groupTitle`,`sort` FROM `infoCategories` WHERE `id` IN (")
        val query = StringBuilderAppender.appendKeyPlaceholders(map, builder, ")").let { RoomSQLiteQuery.acquire(builder.toString(), it) }
        var argIndex = 1
        var index = 0
        while (index < map.size()) {
            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
            index++
        }
        val cursor = query(source as FADatabase_Impl, query, false)
        try {
            val columnIndex = getColumnIndex(cursor, "id")
            if (columnIndex == -1) {
                return
            }
            while (cursor.moveToNext()) {
                val key = cursor.getLong(columnIndex)
                if (map.containsKey(key)) {
                    val id = cursor.getInt(0)
                    val title = cursor.getString(1)
                    // group is read as a non-null String, while groupTitle is checked with isNull
                    // and may be null.
                    val group = cursor.getString(2)
                    val groupSort = cursor.getInt(3)
                    val groupTitle = if (cursor.isNull(4)) null else cursor.getString(4)
                    val sort = cursor.getInt(5)
                    map.put(key, InfoCategory(id, title, group, groupSort, groupTitle, sort))
                }
            }
        } finally {
            cursor.close()
        }
    }

    /**
     * Fills a map keyed by merchandise id with one Merchandise per key, decoding its images and
     * sizes columns from JSON.
     */
    fun fetchMerchandise(map: LongSparseArray<Any?>) {
        if (map.isEmpty()) {
            return
        }
        if (map.size() > 999) {
            recursiveFetchLongSparseArray(map, false) { fetchMerchandise(it) }
            return
        }
        // Ten columns in the order the positions below rely on: position 4 is images, 5 is price,
        // 6 is sizes and 9 is sort.
        val builder = StringBuilder("SELECT `id`,`articleId`,`name`,`content`,`images`,`price`,`sizes`,`gender`,`shopLink`,`sort` FROM `merchandise` WHERE `id` IN (")
        val query = StringBuilderAppender.appendKeyPlaceholders(map, builder, ")").let { RoomSQLiteQuery.acquire(builder.toString(), it) }
        var argIndex = 1
        var index = 0
        while (index < map.size()) {
            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
            index++
        }
        val cursor = query(source as FADatabase_Impl, query, false)
        try {
            val columnIndex = getColumnIndex(cursor, "id")
            if (columnIndex == -1) {
                return
            }
            while (cursor.moveToNext()) {
                val key = cursor.getLong(columnIndex)
                if (map.containsKey(key)) {
                    val id = cursor.getInt(0)
                    val articleId = cursor.getString(1)
                    val name = cursor.getString(2)
                    val content = if (cursor.isNull(3)) null else cursor.getString(3)
                    val imagesJson: String = cursor.getString(4)
                    // One String serializer is wrapped in ListSerializer for both images and
                    // sizes, so both columns must hold JSON arrays of strings. For example, a
                    // sizes value of ["S","M"] becomes a list of two elements.
                    val elementSerializer = String.serializer()
                    val images = JsonSerializers.decode(ListSerializer(elementSerializer), imagesJson)
                    // price is read as a double from position 5, which lies between the two JSON
                    // columns.
                    val price = cursor.getDouble(5)
                    val sizesJson: String = cursor.getString(6)
                    val sizes = JsonSerializers.decode(ListSerializer(elementSerializer), sizesJson)
                    val gender = cursor.getString(7)
                    val shopLink = if (cursor.isNull(8)) null else cursor.getString(8)
                    val sort = cursor.getInt(9)
                    map.put(key, Merchandise(id, articleId, name, content, images, price, sizes, gender, shopLink, sort))
                }
            }
        } finally {
            cursor.close()
        }
    }

    /**
     * Builds a PerformanceWithDetails for each performance id key, in three stages over one
     * cursor: collect the related keys, load them with the other fetch methods, then assemble each
     * result. With type 0 the artists come from fetchPerformanceArtists. With any other type they
     * come from fetchArtists, which for such a type takes the same junction path, so both branches
     * fill the same lists.
     */
    fun fetchPerformancesWithDetails(map: LongSparseArray<Any?>) {
        when (type) {
            0 -> {
                if (!map.isEmpty()) {
                    if (map.size() > 999) {
                        recursiveFetchLongSparseArray(map, false) { fetchPerformancesWithDetails(it) }
                    } else {
                        val builder = StringBuilder("SELECT `id`,`name`,`avatar`,`startTime`,`endTime`,`hasTime`,`sort`,`billingSort`,`isMC`,`areaId`,`dayId` FROM `performances` WHERE `id` IN (")
                        val query = StringBuilderAppender.appendKeyPlaceholders(map, builder, ")").let { RoomSQLiteQuery.acquire(builder.toString(), it) }
                        var argIndex = 1
                        var index = 0
                        while (index < map.size()) {
                            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
                            index++
                        }
                        // true lets Room copy a windowed cursor into memory when needed. This
                        // cursor is read twice, with moveToPosition(-1) between the two passes.
                        val cursor = query(source as FADatabase_Impl, query, true)
                        try {
                            val columnIndex = getColumnIndex(cursor, "id")
                            if (columnIndex != -1) {
                                // Each related map is keyed by the id that links it to a
                                // performance. Putting a key twice keeps one entry, so ten
                                // performances in one area cause that area to be queried once.
                                val areas = LongSparseArray<Any?>()
                                val days = LongSparseArray<Any?>()
                                val artists = LongSparseArray<Any?>()
                                val favorites = LongSparseArray<Any?>()
                                val scheduled = LongSparseArray<Any?>()
                                while (cursor.moveToNext()) {
                                    // Column 9 is areaId and column 10 is dayId, matching the
                                    // order in the SELECT.
                                    areas.put(cursor.getLong(9), null)
                                    days.put(cursor.getLong(10), null)
                                    val performanceId = cursor.getLong(0)
                                    // A list is created only once per performance id, so the
                                    // junction fetch has a list to fill for every performance,
                                    // including one with no artists.
                                    if (!artists.containsKey(performanceId)) {
                                        artists.put(performanceId, ArrayList<Any?>())
                                    }
                                    // Favorites and notes are keyed by the performance's own id
                                    // with null placeholders. Their fetch methods replace a
                                    // placeholder only when a matching row exists.
                                    favorites.put(cursor.getLong(0), null)
                                    scheduled.put(cursor.getLong(0), null)
                                }
                                // Moves back to before the first row, so the second loop starts
                                // again from row 0.
                                cursor.moveToPosition(-1)
                                // All five related fetches must finish before the second pass,
                                // because that pass reads their results out of these maps.
                                fetchAreas(areas)
                                fetchDays(days)
                                fetchPerformanceArtists(artists)
                                fetchFavorites(favorites)
                                fetchScheduled(scheduled)
                                while (cursor.moveToNext()) {
                                    val key = cursor.getLong(columnIndex)
                                    if (map.containsKey(key)) {
                                        val id = cursor.getInt(0)
                                        val name = cursor.getString(1)
                                        val avatar = if (cursor.isNull(2)) null else cursor.getString(2)
                                        val startTime: Long? = if (cursor.isNull(3)) null else cursor.getLong(3)
                                        val startDate: Date? = if (startTime == null) null else Date(startTime)
                                        val endTime: Long? = if (cursor.isNull(4)) null else cursor.getLong(4)
                                        val endDate: Date? = if (endTime == null) null else Date(endTime)
                                        val hasTime = cursor.getInt(5) != 0
                                        val sort = cursor.getInt(6)
                                        val billingSort = cursor.getInt(7)
                                        val isMC = cursor.getInt(8) != 0
                                        val areaId = cursor.getInt(9)
                                        val dayId = cursor.getInt(10)
                                        // Fields are read by position in the SELECT order. hasTime
                                        // and isMC are integers where any non-zero value means
                                        // true.
                                        val performance = Performance(id, name, avatar, startDate, endDate, hasTime, sort, billingSort, isMC, areaId, dayId)
                                        // Area and day are required: if a performance's areaId or
                                        // dayId has no row, the lookup stays null and the !!
                                        // throws. favorite and note may stay null when no row was
                                        // found.
                                        val area = areas.get(cursor.getLong(9)) as Area?
                                        val day = days.get(cursor.getLong(10)) as Day?
                                        val performanceArtists = artists.get(cursor.getLong(0)) as ArrayList<Any?>?
                                        val favorite = favorites.get(cursor.getLong(0)) as Favorite?
                                        val note = scheduled.get(cursor.getLong(0)) as Note?
                                        map.put(key, PerformanceWithDetails(performance, area!!, day!!, performanceArtists as ArrayList<Artist>, favorite, note))
                                    }
                                }
                            }
                        } finally {
                            cursor.close()
                        }
                    }
                }
                return
            }
            else -> {
                // Follows the same three stages as the type 0 branch. The only difference is that
                // artists are filled through fetchArtists.
                if (!map.isEmpty()) {
                    if (map.size() > 999) {
                        recursiveFetchLongSparseArray(map, false) { fetchPerformancesWithDetails(it) }
                    } else {
                        val builder = StringBuilder("SELECT `id`,`name`,`avatar`,`startTime`,`endTime`,`hasTime`,`sort`,`billingSort`,`isMC`,`areaId`,`dayId` FROM `performances` WHERE `id` IN (")
                        val query = StringBuilderAppender.appendKeyPlaceholders(map, builder, ")").let { RoomSQLiteQuery.acquire(builder.toString(), it) }
                        var argIndex = 1
                        var index = 0
                        while (index < map.size()) {
                            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
                            index++
                        }
                        val cursor = query(source as FADatabase_Impl, query, true)
                        try {
                            val columnIndex = getColumnIndex(cursor, "id")
                            if (columnIndex != -1) {
                                val areas = LongSparseArray<Any?>()
                                val days = LongSparseArray<Any?>()
                                val artists = LongSparseArray<Any?>()
                                val favorites = LongSparseArray<Any?>()
                                val scheduled = LongSparseArray<Any?>()
                                while (cursor.moveToNext()) {
                                    areas.put(cursor.getLong(9), null)
                                    days.put(cursor.getLong(10), null)
                                    val performanceId = cursor.getLong(0)
                                    if (!artists.containsKey(performanceId)) {
                                        artists.put(performanceId, ArrayList<Any?>())
                                    }
                                    favorites.put(cursor.getLong(0), null)
                                    scheduled.put(cursor.getLong(0), null)
                                }
                                cursor.moveToPosition(-1)
                                fetchAreas(areas)
                                fetchDays(days)
                                // With a non-zero type, fetchArtists takes its junction branch and
                                // appends to these lists. With type 0 it would treat them as
                                // artist-id placeholders instead, which is why the type 0 branch
                                // calls fetchPerformanceArtists.
                                fetchArtists(artists)
                                fetchFavorites(favorites)
                                fetchScheduled(scheduled)
                                while (cursor.moveToNext()) {
                                    val key = cursor.getLong(columnIndex)
                                    if (map.containsKey(key)) {
                                        val id = cursor.getInt(0)
                                        val name = cursor.getString(1)
                                        val avatar = if (cursor.isNull(2)) null else cursor.getString(2)
                                        val startTime: Long? = if (cursor.isNull(3)) null else cursor.getLong(3)
                                        val startDate: Date? = if (startTime == null) null else Date(startTime)
                                        val endTime: Long? = if (cursor.isNull(4)) null else cursor.getLong(4)
                                        val endDate: Date? = if (endTime == null) null else Date(endTime)
                                        val hasTime = cursor.getInt(5) != 0
                                        val sort = cursor.getInt(6)
                                        val billingSort = cursor.getInt(7)
                                        val isMC = cursor.getInt(8) != 0
                                        val areaId = cursor.getInt(9)
                                        val dayId = cursor.getInt(10)
                                        val performance = Performance(id, name, avatar, startDate, endDate, hasTime, sort, billingSort, isMC, areaId, dayId)
                                        val area = areas.get(cursor.getLong(9)) as Area?
                                        val day = days.get(cursor.getLong(10)) as Day?
                                        val performanceArtists = artists.get(cursor.getLong(0)) as ArrayList<Any?>?
                                        val favorite = favorites.get(cursor.getLong(0)) as Favorite?
                                        val note = scheduled.get(cursor.getLong(0)) as Note?
                                        map.put(key, PerformanceWithDetails(performance, area!!, day!!, performanceArtists as ArrayList<Artist>, favorite, note))
                                    }
                                }
                            }
                        } finally {
                            cursor.close()
                        }
                    }
                }
                return
            }
        }
    }

    /**
     * Follows the same stages and gives the same result as the type 0 branch of
     * fetchPerformancesWithDetails, but runs whatever the type is and always fills artists through
     * fetchPerformanceArtists.
     */
    fun fetchPerformanceDetails(map: LongSparseArray<Any?>) {
        if (map.isEmpty()) {
            return
        }
        if (map.size() > 999) {
            recursiveFetchLongSparseArray(map, false) { fetchPerformanceDetails(it) }
            return
        }
        val builder = StringBuilder("SELECT `id`,`name`,`avatar`,`startTime`,`endTime`,`hasTime`,`sort`,`billingSort`,`isMC`,`areaId`,`dayId` FROM `performances` WHERE `id` IN (")
        val query = StringBuilderAppender.appendKeyPlaceholders(map, builder, ")").let { RoomSQLiteQuery.acquire(builder.toString(), it) }
        var argIndex = 1
        var index = 0
        while (index < map.size()) {
            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
            index++
        }
        val cursor = query(source as FADatabase_Impl, query, true)
        try {
            val columnIndex = getColumnIndex(cursor, "id")
            // Without an id column the related maps are never built. No related query runs, and
            // every key keeps its placeholder.
            if (columnIndex == -1) {
                return
            }
            val areas = LongSparseArray<Any?>()
            val days = LongSparseArray<Any?>()
            val artists = LongSparseArray<Any?>()
            val favorites = LongSparseArray<Any?>()
            val scheduled = LongSparseArray<Any?>()
            while (cursor.moveToNext()) {
                areas.put(cursor.getLong(9), null)
                days.put(cursor.getLong(10), null)
                val performanceId = cursor.getLong(0)
                if (!artists.containsKey(performanceId)) {
                    artists.put(performanceId, ArrayList<Any?>())
                }
                favorites.put(cursor.getLong(0), null)
                scheduled.put(cursor.getLong(0), null)
            }
            cursor.moveToPosition(-1)
            fetchAreas(areas)
            fetchDays(days)
            fetchPerformanceArtists(artists)
            fetchFavorites(favorites)
            fetchScheduled(scheduled)
            while (cursor.moveToNext()) {
                val key = cursor.getLong(columnIndex)
                if (map.containsKey(key)) {
                    val id = cursor.getInt(0)
                    val name = cursor.getString(1)
                    val avatar = if (cursor.isNull(2)) null else cursor.getString(2)
                    val startTime: Long? = if (cursor.isNull(3)) null else cursor.getLong(3)
                    val startDate: Date? = if (startTime == null) null else Date(startTime)
                    val endTime: Long? = if (cursor.isNull(4)) null else cursor.getLong(4)
                    val endDate: Date? = if (endTime == null) null else Date(endTime)
                    val hasTime = cursor.getInt(5) != 0
                    val sort = cursor.getInt(6)
                    val billingSort = cursor.getInt(7)
                    val isMC = cursor.getInt(8) != 0
                    val areaId = cursor.getInt(9)
                    val dayId = cursor.getInt(10)
                    val performance = Performance(id, name, avatar, startDate, endDate, hasTime, sort, billingSort, isMC, areaId, dayId)
                    val area = areas.get(cursor.getLong(9)) as Area?
                    val day = days.get(cursor.getLong(10)) as Day?
                    val performanceArtists = artists.get(cursor.getLong(0)) as ArrayList<Any?>?
                    val favorite = favorites.get(cursor.getLong(0)) as Favorite?
                    val note = scheduled.get(cursor.getLong(0)) as Note?
                    map.put(key, PerformanceWithDetails(performance, area!!, day!!, performanceArtists as ArrayList<Artist>, favorite, note))
                }
            }
        } finally {
            cursor.close()
        }
    }

    /**
     * Replaces the placeholder under each performance id that has a row in scheduled with a Note
     * for that id. Performances that are not scheduled keep their value, which is null in the maps
     * built by the performance fetches.
     */
    fun fetchScheduled(map: LongSparseArray<Any?>) {
        when (type) {
            0 -> {
                if (!map.isEmpty()) {
                    if (map.size() > 999) {
                        recursiveFetchLongSparseArray(map, false) { fetchScheduled(it) }
                    } else {
                        // Only performanceId is selected, so the result says nothing more than
                        // whether a row exists for each key.
                        val builder = StringBuilder("SELECT `performanceId` FROM `scheduled` WHERE `performanceId` IN (")
                        val query = StringBuilderAppender.appendKeyPlaceholders(map, builder, ")").let { RoomSQLiteQuery.acquire(builder.toString(), it) }
                        var argIndex = 1
                        var index = 0
                        while (index < map.size()) {
                            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
                            index++
                        }
                        val cursor = query(source as FADatabase_Impl, query, false)
                        try {
                            val columnIndex = getColumnIndex(cursor, "performanceId")
                            if (columnIndex != -1) {
                                while (cursor.moveToNext()) {
                                    val key = cursor.getLong(columnIndex)
                                    if (map.containsKey(key)) {
                                        // Column 0 and the key column found by name are the same
                                        // performanceId, so each Note carries the key it is stored
                                        // under.
                                        val performanceId = cursor.getInt(0)
                                        map.put(key, Note(performanceId))
                                    }
                                }
                            }
                        } finally {
                            cursor.close()
                        }
                    }
                }
                return
            }
            else -> {
                // Runs the same query and mapping as the type 0 branch, so the type does not
                // change which Notes are produced.
                if (!map.isEmpty()) {
                    if (map.size() > 999) {
                        recursiveFetchLongSparseArray(map, false) { fetchScheduled(it) }
                    } else {
                        val builder = StringBuilder("SELECT `performanceId` FROM `scheduled` WHERE `performanceId` IN (")
                        val query = StringBuilderAppender.appendKeyPlaceholders(map, builder, ")").let { RoomSQLiteQuery.acquire(builder.toString(), it) }
                        var argIndex = 1
                        var index = 0
                        while (index < map.size()) {
                            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
                            index++
                        }
                        val cursor = query(source as FADatabase_Impl, query, false)
                        try {
                            val columnIndex = getColumnIndex(cursor, "performanceId")
                            if (columnIndex != -1) {
                                while (cursor.moveToNext()) {
                                    val key = cursor.getLong(columnIndex)
                                    if (map.containsKey(key)) {
                                        val performanceId = cursor.getInt(0)
                                        map.put(key, Note(performanceId))
                                    }
                                }
                            }
                        } finally {
                            cursor.close()
                        }
                    }
                }
                return
            }
        }
    }

    /**
     * Replaces each placeholder under a ticket category id with a TicketCategory built from its
     * id, title and sort.
     */
    fun fetchTicketCategories(map: LongSparseArray<Any?>) {
        if (map.isEmpty()) {
            return
        }
        // false: each chunk's TicketCategories are copied back into this map after the chunk runs.
        if (map.size() > 999) {
            recursiveFetchLongSparseArray(map, false) { fetchTicketCategories(it) }
            return
        }
        val builder = StringBuilder("SELECT `id`,`title`,`sort` FROM `ticketCategories` WHERE `id` IN (")
        val query = StringBuilderAppender.appendKeyPlaceholders(map, builder, ")").let { RoomSQLiteQuery.acquire(builder.toString(), it) }
        var argIndex = 1
        var index = 0
        while (index < map.size()) {
            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
            index++
        }
        val cursor = query(source as FADatabase_Impl, query, false)
        try {
            val columnIndex = getColumnIndex(cursor, "id")
            if (columnIndex == -1) {
                return
            }
            while (cursor.moveToNext()) {
                val key = cursor.getLong(columnIndex)
                if (map.containsKey(key)) {
                    val id = cursor.getInt(0)
                    val title = cursor.getString(1)
                    val sort = cursor.getInt(2)
                    map.put(key, TicketCategory(id, title, sort))
                }
            }
        } finally {
            cursor.close()
        }
    }

    /**
     * Appends tickets to per-category lists. Keys are category ids, and each value must already be
     * an ArrayList.
     */
    fun fetchTickets(map: LongSparseArray<Any?>) {
        if (map.isEmpty()) {
            return
        }
        if (map.size() > 999) {
            // true: the lists are shared with each chunk, so tickets go straight into the caller's
            // lists.
            recursiveFetchLongSparseArray(map, true) { fetchTickets(it) }
            return
        }
        // Filters on categoryId, and the key is read from the categoryId column found by name, so
        // each ticket lands in its own category's list.
        val builder = StringBuilder("SELECT `id`,`title`,`content`,`price`,`sort`,`status`,`from`,`categoryId` FROM `tickets` WHERE `categoryId` IN (")
        val query = StringBuilderAppender.appendKeyPlaceholders(map, builder, ")").let { RoomSQLiteQuery.acquire(builder.toString(), it) }
        var argIndex = 1
        var index = 0
        while (index < map.size()) {
            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
            index++
        }
        val cursor = query(source as FADatabase_Impl, query, false)
        try {
            val columnIndex = getColumnIndex(cursor, "categoryId")
            if (columnIndex == -1) {
                return
            }
            while (cursor.moveToNext()) {
                // A categoryId that is missing from the map or holds null skips the row.
                val tickets = map.get(cursor.getLong(columnIndex)) as ArrayList<Any?>?
                if (tickets != null) {
                    val id = cursor.getInt(0)
                    val title = cursor.getString(1)
                    // content may be NULL. title and status are read as non-null strings.
                    val content = if (cursor.isNull(2)) null else cursor.getString(2)
                    val price = cursor.getDouble(3)
                    val sort = cursor.getInt(4)
                    val statusName: String = cursor.getString(5)
                    // status holds an enum constant's name. TicketStatus.valueOf throws
                    // IllegalArgumentException for text that matches no constant, which ends the
                    // whole fetch after the finally block closes the cursor.
                    val status = TicketStatus.valueOf(statusName)
                    // The from column is an integer flag that reads as true when non-zero.
                    val isFrom = cursor.getInt(6) != 0
                    val categoryId = cursor.getInt(7)
                    tickets.add(Ticket(id, title, content, price, sort, status, isFrom, categoryId))
                }
            }
        } finally {
            cursor.close()
        }
    }

    // The DAO methods: each runs its app/agenda task in a transaction on source. getAll,
    // insertCategories and deleteCategories, which several of these DAOs share, are in DatabaseHolder.

    private val db get() = source as FADatabase_Impl

    // Favorites (0)
    override suspend fun appendNew(favorite: Favorite) { CoroutinesRoom.execute(db, true, MutationTask(this, favorite, 0)) }

    /**
     * Differs from appendNew only in the last MutationTask argument, 1 instead of 0. Both calls
     * suspend until the task has run inside its transaction.
     */
    override suspend fun eliminate(favorite: Favorite) { CoroutinesRoom.execute(db, true, MutationTask(this, favorite, 1)) }

    // Info (2)
    override suspend fun insertItems(items: List<InfoItem>) { CoroutinesRoom.execute(db, true, ListWriteTask(this, ArrayList(items), 1)) }

    /**
     * The ArrayList constructor copies the caller's list, so the task works on a snapshot.
     * deleteItems passes 0 to ListWriteTask where insertItems passes 1.
     */
    override suspend fun deleteItems(items: List<InfoItem>) { CoroutinesRoom.execute(db, true, ListWriteTask(this, ArrayList(items), 0)) }

    // Merchandise (3)
    override suspend fun insertMerchandise(merchandise: List<Merchandise>) { CoroutinesRoom.execute(db, true, ListWriteCall(this, ArrayList(merchandise), 1)) }

    /**
     * Mirrors insertMerchandise through ListWriteCall, with 0 in place of 1. An empty list still
     * opens a transaction, since nothing here checks its size.
     */
    override suspend fun deleteMerchandise(merchandise: List<Merchandise>) { CoroutinesRoom.execute(db, true, ListWriteCall(this, ArrayList(merchandise), 0)) }

    // News (4)
    override suspend fun insertNews(news: List<News>) { CoroutinesRoom.execute(db, true, ListWriteJob(this, ArrayList(news), 1)) }

    /**
     * News goes through ListWriteJob with the same pairing as the other list writers: delete
     * passes 0 and insert passes 1.
     */
    override suspend fun deleteNews(news: List<News>) { CoroutinesRoom.execute(db, true, ListWriteJob(this, ArrayList(news), 0)) }

    // Reviews (5)
    override suspend fun insertReviews(reviews: List<Review>) { CoroutinesRoom.execute(db, true, ListWriteRunner(this, ArrayList(reviews), 1)) }

    /**
     * Reviews use ListWriteRunner with the same pairing: 1 for insert and 0 for delete, each on a
     * copied list.
     */
    override suspend fun deleteReviews(reviews: List<Review>) { CoroutinesRoom.execute(db, true, ListWriteRunner(this, ArrayList(reviews), 0)) }

    // Scheduled (6)
    override suspend fun write(scheduled: Note) { CoroutinesRoom.execute(db, true, ObjectWriteTask(this, scheduled, 0)) }

    /**
     * Overloads eliminate by parameter type: a Note reaches this method and a Favorite reaches the
     * one above. Both single-object pairs reverse the list writers' numbers: write and appendNew
     * pass 0, and the two eliminate methods pass 1.
     */
    override suspend fun eliminate(scheduled: Note) { CoroutinesRoom.execute(db, true, ObjectWriteTask(this, scheduled, 1)) }

    // Sitemaps (7)
    override suspend fun insertSitemaps(sitemaps: List<Sitemap>) { CoroutinesRoom.execute(db, true, ListWriteWorker(this, ArrayList(sitemaps), 1)) }

    /**
     * Sitemaps use ListWriteWorker, with 0 for delete and 1 for insert, each on a copy of the
     * caller's list.
     */
    override suspend fun deleteSitemaps(sitemaps: List<Sitemap>) { CoroutinesRoom.execute(db, true, ListWriteWorker(this, ArrayList(sitemaps), 0)) }

    // Tickets (9)
    override suspend fun insertTickets(tickets: List<Ticket>) { CoroutinesRoom.execute(db, true, ListWriteAction(this, ArrayList(tickets), 1)) }

    /**
     * Tickets use ListWriteAction. These methods take the same Ticket type that fetchTickets
     * builds.
     */
    override suspend fun deleteTickets(tickets: List<Ticket>) { CoroutinesRoom.execute(db, true, ListWriteAction(this, ArrayList(tickets), 0)) }

    // Videos (10)
    override suspend fun insertVideos(videos: List<Video>) { CoroutinesRoom.execute(db, true, ListReplaceTask(this, ArrayList(videos), 1)) }

    /**
     * Videos use ListReplaceTask with the same pairing as the other list writers: 1 for insert and
     * 0 for delete.
     */
    override suspend fun deleteVideos(videos: List<Video>) { CoroutinesRoom.execute(db, true, ListReplaceTask(this, ArrayList(videos), 0)) }

    // Wishlist (11)
    override suspend fun getWishlistItem(itemId: Int, size: String): WishlistWithItem? {
        // Two bind slots, one for each ? in the SQL. Positions 1 and 2 must follow the order of
        // the placeholders: itemId, then size.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM wishlist WHERE itemId = ? AND size = ?", 2)
        // itemId is widened to Long because bindLong binds every integer as a 64-bit value.
        query.bindLong(1, itemId.toLong())
        query.bindString(2, size)
        // Runs CartQuery with a CancellationSignal, so Room can cancel the running query if the
        // calling coroutine is cancelled. The result is cast to the nullable WishlistWithItem, so
        // a null result passes straight through.
        return CoroutinesRoom.execute(db, true, android.os.CancellationSignal(), CartQuery(this, query, 0)) as WishlistWithItem?
    }

    /**
     * upsert passes 1 to ItemUpsertTask and delete passes 0, the same pairing as the list writers.
     */
    override suspend fun upsert(wishlist: Wishlist) { CoroutinesRoom.execute(db, true, ItemUpsertTask(this, wishlist, 1)) }

    /**
     * Runs ItemUpsertTask with 0 inside a transaction and suspends until it finishes, like every
     * other write here.
     */
    override suspend fun delete(wishlist: Wishlist) { CoroutinesRoom.execute(db, true, ItemUpsertTask(this, wishlist, 0)) }
}
