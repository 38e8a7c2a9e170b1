package app.agenda

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.database.entities.*
import com.nortavan.core.database.entities.Annotation as Core
import com.nortavan.core.database.entities.Sitemap as CoreSitemap
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import java.util.Date
import java.util.concurrent.Callable

/*
 * What the DAO implementations (DataLoader, c_2, z_2, TypedHolder, VariantHolder) share: queries
 * with bound arguments, flows that Room re-runs when their tables change, writes in one
 * transaction, and the mapping of each table's row to its entity.
 */

internal fun RoomSQLiteQuery.bindAll(args: Array<out Any?>): RoomSQLiteQuery {
    args.forEachIndexed { i, arg ->
        when (arg) {
            null -> bindNull(i + 1)
            is Int -> bindLong(i + 1, arg.toLong())
            is Long -> bindLong(i + 1, arg)
            is Double -> bindDouble(i + 1, arg)
            is Boolean -> bindLong(i + 1, if (arg) 1L else 0L)
            else -> bindString(i + 1, arg.toString())
        }
    }
    return this
}

internal fun <T> RoomDatabase.readList(sql: String, vararg args: Any?, row: (Cursor) -> T): List<T> {
    val query = RoomSQLiteQuery.acquire(sql, args.size).bindAll(args)
    val cursor = query(this, query, false, null)
    try {
        val result = ArrayList<T>(cursor.count)
        while (cursor.moveToNext()) result.add(row(cursor))
        return result
    } finally {
        cursor.close()
        query.release()
    }
}

internal suspend fun <T> RoomDatabase.load(sql: String, vararg args: Any?, row: (Cursor) -> T): List<T> =
    CoroutinesRoom.execute(this, false, null, Callable { readList(sql, *args, row = row) })

internal fun <T> RoomDatabase.watch(tables: Array<String>, read: () -> T): Flow<T> =
    CoroutinesRoom.createFlow(this, true, tables, Callable { read() })

/** Runs each statement with its arguments in one transaction. */
internal suspend fun RoomDatabase.write(statements: List<Pair<String, Array<Any?>>>) {
    CoroutinesRoom.execute(this, true, Callable {
        runInTransaction {
            val db = openHelper.writableDatabase
            for ((sql, args) in statements) {
                db.execSQL(sql, args.map { if (it is Boolean) it.bit() else it }.toTypedArray())
            }
        }
    })
}

internal fun Date?.millis(): Long? = this?.time
internal fun Boolean.bit(): Int = if (this) 1 else 0
internal fun Cursor.str(name: String): String? = getColumnIndexOrThrow(name).let { if (isNull(it)) null else getString(it) }
internal fun Cursor.int(name: String): Int = getInt(getColumnIndexOrThrow(name))
internal fun Cursor.long(name: String): Long? = getColumnIndexOrThrow(name).let { if (isNull(it)) null else getLong(it) }
internal fun Cursor.date(name: String): Date? = long(name)?.let { Date(it) }
internal fun Cursor.bool(name: String): Boolean = int(name) != 0

private val strings = ListSerializer(String.serializer())
internal fun encodeStrings(list: List<String>): String = Json.encodeToString(strings, list)
internal fun encodeCoordinate(c: Core.Coordinate): String = Json.encodeToString(Core.Coordinate.serializer(), c)
internal fun encodeBoundary(b: CoreSitemap.Boundary): String = Json.encodeToString(CoreSitemap.Boundary.serializer(), b)

internal fun Cursor.area() = Area(int("id"), str("name")!!, str("genre"), int("sort"))
internal fun Cursor.artist() = Artist(int("id"), str("name")!!, str("avatar"), bool("isMC"))
internal fun Cursor.day() = Day(int("id"), str("name")!!, date("date")!!, str("dateFormat"), date("startTime"), date("endTime"), bool("isDefault"))
internal fun Cursor.performance() = Performance(
    int("id"), str("name")!!, str("avatar"), date("startTime"), date("endTime"), bool("hasTime"),
    int("sort"), int("billingSort"), bool("isMC"), int("areaId"), int("dayId"),
)
internal fun Cursor.favorite() = Favorite(int("id"), long("artistId")?.toInt(), long("performanceId")?.toInt())
internal fun Cursor.experience() = Experience(
    int("id"), str("name")!!, str("content")!!, getDouble(getColumnIndexOrThrow("price")), str("image"),
    bool("from"), bool("ticketsOnly"), str("storeLink")!!, int("sort"),
)
internal fun Cursor.infoCategory() = InfoCategory(int("id"), str("title")!!, str("group")!!, int("groupSort"), str("groupTitle"), int("sort"))
internal fun Cursor.infoItem() = InfoItem(int("id"), int("sort"), int("categoryId"), str("title")!!, str("content")!!)
internal fun Cursor.merchandise() = Merchandise(
    int("id"), str("articleId")!!, str("name")!!, str("content"), Json.decodeFromString(strings, str("images")!!),
    getDouble(getColumnIndexOrThrow("price")), Json.decodeFromString(strings, str("sizes")!!), str("gender")!!,
    str("shopLink"), int("sort"),
)
internal fun Cursor.news() = News(int("id"), str("title")!!, str("content")!!, str("thumbnail"), str("avatar"), str("type"), date("date"))
internal fun Cursor.review() = Review(int("id"), str("event")!!, date("date")!!, str("content")!!, str("name")!!, str("avatar"))
internal fun Cursor.sitemap() = Sitemap(
    int("id"), str("name")!!, Json.decodeFromString(CoreSitemap.Boundary.serializer(), str("boundary")!!),
    str("styleUrl"), str("imageUrl"), str("tilesetId"), int("sort"),
)
internal fun Cursor.annotation() = Annotation(
    int("id"), str("name")!!, str("category")!!, Json.decodeFromString(Core.Coordinate.serializer(), str("coordinate")!!),
    str("icon"), bool("infoView"),
)
internal fun Cursor.ticket() = Ticket(
    int("id"), str("title")!!, str("content"), getDouble(getColumnIndexOrThrow("price")), int("sort"),
    TicketStatus.valueOf(str("status")!!), bool("from"), int("categoryId"),
)
internal fun Cursor.ticketCategory() = TicketCategory(int("id"), str("title")!!, int("sort"))
internal fun Cursor.video() = Video(int("id"), str("title")!!, str("youtubeId")!!, str("avatar"), str("type"), date("date"), int("sort"))
internal fun Cursor.wishlist() = Wishlist(int("id"), int("itemId"), int("quantity"), str("size")!!)
internal fun Cursor.static() = Static(int("id"), str("privacy"), str("about"))

/** Deletes rows of [table] by id, one statement each. */
internal fun deletes(table: String, ids: List<Int>): List<Pair<String, Array<Any?>>> =
    ids.map { "DELETE FROM `$table` WHERE `id` = ?" to arrayOf<Any?>(it) }

/** Performances with their area, day, artists, favourite and schedule entry. */
internal fun RoomDatabase.performanceDetails(where: String, vararg args: Any?): List<PerformanceWithDetails> {
    val areas = readList("SELECT * FROM areas") { it.area() }.associateBy { it.id }
    val days = readList("SELECT * FROM days") { it.day() }.associateBy { it.id }
    val favorites = readList("SELECT * FROM favorites WHERE performanceId IS NOT NULL") { it.favorite() }.associateBy { it.performanceId }
    val scheduled = readList("SELECT * FROM scheduled") { Note(it.int("performanceId")) }.associateBy { it.performanceId }
    return readList("SELECT * FROM performances $where ORDER BY hasTime DESC, startTime, sort ASC, name ASC", *args) { it.performance() }.map { p ->
        val artists = readList(
            "SELECT artists.* FROM artists INNER JOIN performancesJunction ON artists.id = performancesJunction.artistId WHERE performancesJunction.performanceId = ?",
            p.id,
        ) { it.artist() }
        PerformanceWithDetails(p, areas.getValue(p.areaId), days.getValue(p.dayId), ArrayList(artists), favorites[p.id], scheduled[p.id])
    }
}

internal val LINEUP_TABLES = arrayOf("areas", "days", "performancesJunction", "artists", "favorites", "scheduled", "performances")
