package app.agenda

import android.hardware.camera2.params.StreamConfigurationMap
import android.net.Uri
import android.os.Build
import android.util.Log
import android.util.Size
import app.database.entities.Annotation2
import app.database.entities.Area
import app.database.entities.Artist
import app.database.entities.Day
import app.database.entities.Favorite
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
import app.settings.JsonSerializers
import com.nortavan.core.database.FADatabase_Impl
import com.nortavan.core.database.entities.Annotation
import text.StringBuilders
import w1.E0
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
 * One class serves many DAO roles and several unrelated helpers. type records which constructor
 * built the instance, and each method casts source, loader and cache to the shapes that
 * constructor stored. A method used on an instance from a different constructor fails with
 * ClassCastException once it reads a field.
 */
class DataLoader : AnnotationDao, AreaDao, ArtistDao, DayDao, FavoriteDao, InfoDao, InfoCategoryDao,
    MerchandiseDao, PerformanceDao, ScheduledDao, TicketCategoryDao, TicketDao {
    @JvmField
    val type: Int

    @JvmField
    var source: Any? = null

    @JvmField
    var loader: Any? = null

    @JvmField
    var cache: Any? = null

    constructor() {
        type = 17
    }

    /**
     * Type 12: source is the client, loader the options, and cache starts as an empty
     * ConcurrentHashMap.
     */
    constructor(client: Fc.e_2, options: o7.a_2) {
        type = 12
        source = client
        loader = options
        cache = ConcurrentHashMap<Any, Any>()
    }

    constructor(value: E0) {
        type = 16
        source = value
    }

    /**
     * Type 13 is the layout settingsUrl reads: source is the app info and cache the settings host.
     */
    constructor(appInfo: s8.b_2, settings: Pb.k) {
        type = 13
        source = appInfo
        loader = settings
        cache = "firebase-settings.crashlytics.com"
    }

    /**
     * Type 15 is the layout getOutputSizes reads. cache starts empty and gains one entry per
     * format that returned sizes.
     */
    constructor(map: StreamConfigurationMap, quirks: q2.a_2) {
        type = 15
        cache = HashMap<Any, Any>()
        HashMap<Any, Any>()
        HashMap<Any, Any>()
        source = v3.a_2(3, map)
        loader = quirks
    }

    /**
     * type is stored as given. Values outside 1 to 11, including 0, take the else setup. The fetch
     * methods branch only on 0 versus any other value.
     */
    constructor(database: FADatabase_Impl, type: Int) {
        this.type = type
        when (type) {
            1 -> {
                source = database
                loader = EntityAdapter(database, 15)
                DeleteAdapter(database, 6)
                cache = W5.g_2(InsertAdapter(database, 8), 5, EntityAdapter(database, 16))
            }
            2 -> {
                source = database
                loader = EntityAdapter(database, 17)
                DeleteAdapter(database, 7)
                cache = W5.g_2(InsertAdapter(database, 9), 5, EntityAdapter(database, 18))
            }
            3 -> {
                source = database
                loader = EntityAdapter(database, 19)
                DeleteAdapter(database, 8)
                cache = W5.g_2(InsertAdapter(database, 10), 5, EntityAdapter(database, 20))
            }
            4 -> {
                source = database
                loader = EntityAdapter(database, 21)
                DeleteAdapter(database, 9)
                cache = W5.g_2(InsertAdapter(database, 11), 5, EntityAdapter(database, 22))
            }
            5 -> {
                source = database
                loader = EntityAdapter(database, 26)
                DeleteAdapter(database, 11)
                cache = W5.g_2(InsertAdapter(database, 14), 5, EntityAdapter(database, 27))
            }
            6 -> {
                source = database
                loader = InsertAdapter(database, 15)
                cache = EntityAdapter(database, 28)
                DeleteAdapter(database, 12)
            }
            7 -> {
                source = database
                loader = EntityAdapter(database, 29)
                DeleteAdapter(database, 13)
                cache = W5.g_2(InsertAdapter(database, 16), 5, EntityStatementAdapter(database, 0))
            }
            8 -> {
                source = database
                loader = EntityStatementAdapter(database, 3)
                DeleteAdapter(database, 15)
                cache = W5.g_2(InsertAdapter(database, 18), 5, EntityStatementAdapter(database, 4))
            }
            9 -> {
                source = database
                loader = EntityStatementAdapter(database, 5)
                DeleteAdapter(database, 16)
                cache = W5.g_2(InsertAdapter(database, 19), 5, EntityStatementAdapter(database, 6))
            }
            10 -> {
                source = database
                loader = EntityStatementAdapter(database, 7)
                DeleteAdapter(database, 17)
                cache = W5.g_2(InsertAdapter(database, 20), 5, EntityStatementAdapter(database, 8))
            }
            11 -> {
                source = database
                loader = EntityStatementAdapter(database, 9)
                DeleteAdapter(database, 18)
                cache = W5.g_2(InsertAdapter(database, 21), 5, EntityStatementAdapter(database, 10))
            }
            else -> {
                source = database
                loader = InsertAdapter(database, 7)
                cache = EntityAdapter(database, 14)
                DeleteAdapter(database, 5)
            }
        }
    }

    /**
     * Type 14 is the layout entriesFor reads. source is the map it looks up and starts empty;
     * cache keeps primitiveClass.
     */
    constructor(primitiveClass: Class<*>) {
        type = 14
        source = ConcurrentHashMap<Any, Any>()
        cache = primitiveClass
    }

    companion object {
        @JvmStatic
        @Throws(MalformedURLException::class)
        fun settingsUrl(loader: DataLoader): URL {
            // Needs the type-13 layout: cache holds the host as a String, and source holds an
            // s8.b_2. Any other layout throws ClassCastException. appendPath percent-encodes each
            // segment, so appInfo.a always stays a single path segment.
            val builder = Uri.Builder().scheme("https").authority(loader.cache as String).appendPath("spi")
                .appendPath("v2").appendPath("platforms").appendPath("android").appendPath("gmp")
            val appInfo = loader.source as s8.b_2
            val builder1 = builder.appendPath(appInfo.a).appendPath("settings")
            val androidInfo = appInfo.d
            val builder2 = builder1.appendQueryParameter("build_version", androidInfo.c)
                .appendQueryParameter("display_version", androidInfo.b)
            return URL(builder2.build().toString())
        }

        /**
         * Depth-first search, in child order, for the first element carrying id; the container
         * itself is checked first. Children that are not z5.X_2 are skipped, and only z5.V_2
         * children are descended into.
         */
        @JvmStatic
        fun findElementById(container: z5.V_2, id: String): z5.X_2? {
            val element = container as z5.X_2
            if (id == element.c) {
                return element
            }
            for (child in container.a() as List<z5.Z_2>) {
                if (child !is z5.X_2) {
                    continue
                }
                if (id == child.c) {
                    return child
                }
                if (child is z5.V_2) {
                    val found = findElementById(child, id)
                    if (found != null) {
                        return found
                    }
                }
            }
            return null
        }

        /**
         * Parses an SVG document from input, inflating it first when it starts with the gzip
         * header. The stream is always closed, even when parsing throws.
         */
        @JvmStatic
        fun parseSvg(input: InputStream): DataLoader? {
            val parser = z5.I0_2()
            parser.a = null
            parser.b = null
            parser.c = false
            parser.e = false
            parser.f = null
            parser.g = null
            parser.h = false
            parser.i = null
            var stream = input
            // Peeking at the header needs mark and reset. A stream without them is wrapped so the
            // two peeked bytes can be pushed back instead of lost.
            if (!stream.markSupported()) {
                stream = BufferedInputStream(stream)
            }
            try {
                // The mark must cover every byte read before reset; 3 leaves room for the two
                // peeked bytes.
                stream.mark(3)
                // Reads the first two bytes little-endian. A gzip stream starts 0x1F 0x8B, which
                // gives 31 + 139 * 256 = 35615. On a stream shorter than two bytes, read returns
                // -1; an empty input gives -1 + (-1 shl 8) = -257 and is parsed uncompressed.
                val magic = stream.read() + (stream.read() shl 8)
                stream.reset()
                // GZIP magic number (0x8B1F)
                if (magic == 35615) {
                    // The inflated stream is buffered again so the mark below applies to the
                    // decompressed data.
                    stream = BufferedInputStream(GZIPInputStream(stream))
                }
            } catch (e: IOException) {
            }
            try {
                // Up to 4096 bytes of the possibly inflated input can be reset to once this mark
                // is set.
                stream.mark(4096)
                parser.B(stream)
            } finally {
                // Closing the outermost stream also closes the gzip and buffer wrappers. A failure
                // here is only logged, so it never replaces the parse result or an exception
                // thrown while parsing.
                try {
                    stream.close()
                } catch (e: IOException) {
                    Log.e("SVGParser", "Exception thrown closing input stream")
                }
            }
            // parser.a was cleared above, so null is returned whenever parser.B leaves it unset.
            return parser.a
        }
    }

    /**
     * Adds to map's lists the annotations linked to each sitemap id through annotationsJunction.
     * An annotation linked to several sitemaps is added to each list as a separate object. This
     * method never creates lists; a row whose list is not found is skipped.
     */
    fun fetchSitemapAnnotations(map: f0.m_2<Any?>) {
        if (map.e()) {
            return
        }
        // 999 is SQLite's traditional default limit on arguments bound in one statement, and the
        // query below binds one per key. Larger maps are not queried here; they go to o7.e_2.e
        // with this method as the callback. The flag is true here and in the other loaders whose
        // values are lists.
        if (map.i() > 999) {
            o7.e_2.e(map, true) { fetchSitemapAnnotations(it) }
            return
        }
        val builder = StringBuilders.of("SELECT `annotations`.`id` AS `id`,`annotations`.`name` AS `name`,`annotations`.`category` AS `category`,`annotations`.`coordinate` AS `coordinate`,`annotations`.`icon` AS `icon`,`annotations`.`infoView` AS `infoView`,_junction.`sitemapId` FROM `annotationsJunction` AS _junction INNER JOIN `annotations` ON (_junction.`annotationId` = `annotations`.`id`) WHERE _junction.`sitemapId` IN (")
        val query = androidx.room.u_2.e(StringBuilderAppender.appendKeyPlaceholders(map, builder, ")"), builder.toString())
        // argIndex starts at 1 because SQLite statement arguments are 1-based. It is replaced by
        // bindKey's return value before the next key is bound.
        var argIndex = 1
        var index = 0
        while (index < map.i()) {
            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
            index++
        }
        val cursor = o2.a_2.k(source as FADatabase_Impl, query, false)
        try {
            while (cursor.moveToNext()) {
                // The junction query appends _junction.sitemapId as column 6, after the six
                // annotation columns. The key is read from that position, not looked up by name.
                val annotations = map.c(cursor.getLong(6)) as ArrayList<Any?>?
                if (annotations != null) {
                    val id = cursor.getInt(0)
                    val name = cursor.getString(1)
                    val category = cursor.getString(2)
                    val coordinateJson: String = cursor.getString(3)
                    // coordinate is stored as JSON text and is decoded for every row; the cast
                    // expects an Annotation.Coordinate.
                    val coordinate = JsonSerializers.decode(Annotation.Coordinate.serializer(), coordinateJson) as Annotation.Coordinate
                    val icon = if (cursor.isNull(4)) null else cursor.getString(4)
                    val infoView = cursor.getInt(5) != 0
                    annotations.add(Annotation2(id, name, category, coordinate, icon, infoView))
                }
            }
        } finally {
            cursor.close()
        }
    }

    /**
     * Writes an Area for each id key that has a matching row; keys without a row are never
     * written.
     */
    fun fetchAreas(map: f0.m_2<Any?>) {
        when (type) {
            0 -> {
                if (!map.e()) {
                    if (map.i() > 999) {
                        o7.e_2.e(map, false) { fetchAreas(it) }
                    } else {
                        val builder = StringBuilders.of("SELECT `id`,`name`,`genre`,`sort` FROM `areas` WHERE `id` IN (")
                        val query = androidx.room.u_2.e(StringBuilderAppender.appendKeyPlaceholders(map, builder, ")"), builder.toString())
                        var argIndex = 1
                        var index = 0
                        while (index < map.i()) {
                            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
                            index++
                        }
                        val cursor = o2.a_2.k(source as FADatabase_Impl, query, false)
                        try {
                            val columnIndex = o1.h_2.h(cursor, "id")
                            if (columnIndex != -1) {
                                while (cursor.moveToNext()) {
                                    val key = cursor.getLong(columnIndex)
                                    if (map.b(key)) {
                                        val id = cursor.getInt(0)
                                        val name = cursor.getString(1)
                                        val genre = if (cursor.isNull(2)) null else cursor.getString(2)
                                        val sort = cursor.getInt(3)
                                        map.g(key, Area(id, sort, name, genre))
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
                if (!map.e()) {
                    if (map.i() > 999) {
                        o7.e_2.e(map, false) { fetchAreas(it) }
                    } else {
                        val builder = StringBuilders.of("SELECT `id`,`name`,`genre`,`sort` FROM `areas` WHERE `id` IN (")
                        val query = androidx.room.u_2.e(StringBuilderAppender.appendKeyPlaceholders(map, builder, ")"), builder.toString())
                        var argIndex = 1
                        var index = 0
                        while (index < map.i()) {
                            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
                            index++
                        }
                        val cursor = o2.a_2.k(source as FADatabase_Impl, query, false)
                        try {
                            val columnIndex = o1.h_2.h(cursor, "id")
                            if (columnIndex != -1) {
                                while (cursor.moveToNext()) {
                                    val key = cursor.getLong(columnIndex)
                                    if (map.b(key)) {
                                        val id = cursor.getInt(0)
                                        val name = cursor.getString(1)
                                        val genre = if (cursor.isNull(2)) null else cursor.getString(2)
                                        val sort = cursor.getInt(3)
                                        map.g(key, Area(id, sort, name, genre))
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
     * The shape of map depends on type. With 0 it maps artist id to Artist; otherwise it maps
     * performance id to a list that receives the linked artists.
     */
    fun fetchArtists(map: f0.m_2<Any?>) {
        when (type) {
            0 -> {
                if (!map.e()) {
                    if (map.i() > 999) {
                        o7.e_2.e(map, false) { fetchArtists(it) }
                    } else {
                        val builder = StringBuilders.of("SELECT `id`,`name`,`avatar`,`isMC` FROM `artists` WHERE `id` IN (")
                        val query = androidx.room.u_2.e(StringBuilderAppender.appendKeyPlaceholders(map, builder, ")"), builder.toString())
                        var argIndex = 1
                        var index = 0
                        while (index < map.i()) {
                            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
                            index++
                        }
                        val cursor = o2.a_2.k(source as FADatabase_Impl, query, false)
                        try {
                            val columnIndex = o1.h_2.h(cursor, "id")
                            if (columnIndex != -1) {
                                while (cursor.moveToNext()) {
                                    val key = cursor.getLong(columnIndex)
                                    if (map.b(key)) {
                                        val id = cursor.getInt(0)
                                        val name = cursor.getString(1)
                                        val avatar = if (cursor.isNull(2)) null else cursor.getString(2)
                                        // isMC is stored as an integer, and any non-zero value
                                        // reads as true.
                                        val isMC = cursor.getInt(3) != 0
                                        map.g(key, Artist(id, name, avatar, isMC))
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
                if (!map.e()) {
                    if (map.i() > 999) {
                        o7.e_2.e(map, true) { fetchArtists(it) }
                    } else {
                        val builder = StringBuilders.of("SELECT `artists`.`id` AS `id`,`artists`.`name` AS `name`,`artists`.`avatar` AS `avatar`,`artists`.`isMC` AS `isMC`,_junction.`performanceId` FROM `performancesJunction` AS _junction INNER JOIN `artists` ON (_junction.`artistId` = `artists`.`id`) WHERE _junction.`performanceId` IN (")
                        val query = androidx.room.u_2.e(StringBuilderAppender.appendKeyPlaceholders(map, builder, ")"), builder.toString())
                        var argIndex = 1
                        var index = 0
                        while (index < map.i()) {
                            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
                            index++
                        }
                        val cursor = o2.a_2.k(source as FADatabase_Impl, query, false)
                        try {
                            while (cursor.moveToNext()) {
                                val artists = map.c(cursor.getLong(4)) as ArrayList<Any?>?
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
     * Runs the same junction query as the non-zero branch of fetchArtists, independent of type.
     */
    fun fetchPerformanceArtists(map: f0.m_2<Any?>) {
        if (map.e()) {
            return
        }
        if (map.i() > 999) {
            o7.e_2.e(map, true) { fetchPerformanceArtists(it) }
            return
        }
        val builder = StringBuilders.of("SELECT `artists`.`id` AS `id`,`artists`.`name` AS `name`,`artists`.`avatar` AS `avatar`,`artists`.`isMC` AS `isMC`,_junction.`performanceId` FROM `performancesJunction` AS _junction INNER JOIN `artists` ON (_junction.`artistId` = `artists`.`id`) WHERE _junction.`performanceId` IN (")
        val query = androidx.room.u_2.e(StringBuilderAppender.appendKeyPlaceholders(map, builder, ")"), builder.toString())
        var argIndex = 1
        var index = 0
        while (index < map.i()) {
            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
            index++
        }
        val cursor = o2.a_2.k(source as FADatabase_Impl, query, false)
        try {
            while (cursor.moveToNext()) {
                val artists = map.c(cursor.getLong(4)) as ArrayList<Any?>?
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

    /**
     * Writes an Artist for each id key that has a matching row; keys without a row are never
     * written.
     */
    fun fetchArtistsById(map: f0.m_2<Any?>) {
        if (map.e()) {
            return
        }
        if (map.i() > 999) {
            o7.e_2.e(map, false) { fetchArtistsById(it) }
            return
        }
        val builder = StringBuilders.of("SELECT `id`,`name`,`avatar`,`isMC` FROM `artists` WHERE `id` IN (")
        val query = androidx.room.u_2.e(StringBuilderAppender.appendKeyPlaceholders(map, builder, ")"), builder.toString())
        var argIndex = 1
        var index = 0
        while (index < map.i()) {
            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
            index++
        }
        val cursor = o2.a_2.k(source as FADatabase_Impl, query, false)
        try {
            val columnIndex = o1.h_2.h(cursor, "id")
            if (columnIndex == -1) {
                // Returning here still runs the finally block, so the cursor is closed when the id
                // column is missing.
                return
            }
            while (cursor.moveToNext()) {
                val key = cursor.getLong(columnIndex)
                if (map.b(key)) {
                    val id = cursor.getInt(0)
                    val name = cursor.getString(1)
                    val avatar = if (cursor.isNull(2)) null else cursor.getString(2)
                    val isMC = cursor.getInt(3) != 0
                    map.g(key, Artist(id, name, avatar, isMC))
                }
            }
        } finally {
            cursor.close()
        }
    }

    /**
     * Writes a Day for each id key that has a matching row; keys without a row are never written.
     */
    fun fetchDays(map: f0.m_2<Any?>) {
        when (type) {
            0 -> {
                if (!map.e()) {
                    if (map.i() > 999) {
                        o7.e_2.e(map, false) { fetchDays(it) }
                    } else {
                        val builder = StringBuilders.of("SELECT `id`,`name`,`date`,`dateFormat`,`startTime`,`endTime`,`isDefault` FROM `days` WHERE `id` IN (")
                        val query = androidx.room.u_2.e(StringBuilderAppender.appendKeyPlaceholders(map, builder, ")"), builder.toString())
                        var argIndex = 1
                        var index = 0
                        while (index < map.i()) {
                            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
                            index++
                        }
                        val cursor = o2.a_2.k(source as FADatabase_Impl, query, false)
                        try {
                            val columnIndex = o1.h_2.h(cursor, "id")
                            if (columnIndex != -1) {
                                while (cursor.moveToNext()) {
                                    val key = cursor.getLong(columnIndex)
                                    if (map.b(key)) {
                                        val id = cursor.getInt(0)
                                        val name = cursor.getString(1)
                                        // date is read as a required millisecond timestamp.
                                        // startTime and endTime may be null and then stay null
                                        // instead of being converted to a Date.
                                        val date = Date(cursor.getLong(2))
                                        val dateFormat = if (cursor.isNull(3)) null else cursor.getString(3)
                                        val startTime: Long? = if (cursor.isNull(4)) null else cursor.getLong(4)
                                        val startDate: Date? = if (startTime == null) null else Date(startTime)
                                        val endTime: Long? = if (cursor.isNull(5)) null else cursor.getLong(5)
                                        val endDate: Date? = if (endTime == null) null else Date(endTime)
                                        val isDefault = cursor.getInt(6) != 0
                                        map.g(key, Day(id, name, date, dateFormat, startDate, endDate, isDefault))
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
                if (!map.e()) {
                    if (map.i() > 999) {
                        o7.e_2.e(map, false) { fetchDays(it) }
                    } else {
                        val builder = StringBuilders.of("SELECT `id`,`name`,`date`,`dateFormat`,`startTime`,`endTime`,`isDefault` FROM `days` WHERE `id` IN (")
                        val query = androidx.room.u_2.e(StringBuilderAppender.appendKeyPlaceholders(map, builder, ")"), builder.toString())
                        var argIndex = 1
                        var index = 0
                        while (index < map.i()) {
                            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
                            index++
                        }
                        val cursor = o2.a_2.k(source as FADatabase_Impl, query, false)
                        try {
                            val columnIndex = o1.h_2.h(cursor, "id")
                            if (columnIndex != -1) {
                                while (cursor.moveToNext()) {
                                    val key = cursor.getLong(columnIndex)
                                    if (map.b(key)) {
                                        val id = cursor.getInt(0)
                                        val name = cursor.getString(1)
                                        val date = Date(cursor.getLong(2))
                                        val dateFormat = if (cursor.isNull(3)) null else cursor.getString(3)
                                        val startTime: Long? = if (cursor.isNull(4)) null else cursor.getLong(4)
                                        val startDate: Date? = if (startTime == null) null else Date(startTime)
                                        val endTime: Long? = if (cursor.isNull(5)) null else cursor.getLong(5)
                                        val endDate: Date? = if (endTime == null) null else Date(endTime)
                                        val isDefault = cursor.getInt(6) != 0
                                        map.g(key, Day(id, name, date, dateFormat, startDate, endDate, isDefault))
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
     * Keyed by performanceId, not by the favorite's own id. A key is written only when a favorite
     * row exists for that performance.
     */
    fun fetchFavorites(map: f0.m_2<Any?>) {
        when (type) {
            0 -> {
                if (!map.e()) {
                    if (map.i() > 999) {
                        o7.e_2.e(map, false) { fetchFavorites(it) }
                    } else {
                        val builder = StringBuilders.of("SELECT `id`,`artistId`,`performanceId` FROM `favorites` WHERE `performanceId` IN (")
                        val query = androidx.room.u_2.e(StringBuilderAppender.appendKeyPlaceholders(map, builder, ")"), builder.toString())
                        var argIndex = 1
                        var index = 0
                        while (index < map.i()) {
                            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
                            index++
                        }
                        val cursor = o2.a_2.k(source as FADatabase_Impl, query, false)
                        try {
                            val columnIndex = o1.h_2.h(cursor, "performanceId")
                            if (columnIndex != -1) {
                                while (cursor.moveToNext()) {
                                    // performanceId may be null in favorites. Such rows are
                                    // skipped rather than passed to getLong.
                                    val key: Long? = if (cursor.isNull(columnIndex)) null else cursor.getLong(columnIndex)
                                    if (key != null && map.b(key)) {
                                        val id = cursor.getInt(0)
                                        val artistId: Int? = if (cursor.isNull(1)) null else cursor.getInt(1)
                                        val performanceId: Int? = if (cursor.isNull(2)) null else cursor.getInt(2)
                                        val favorite = Favorite(id, artistId, performanceId)
                                        map.g(key, favorite)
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
                if (!map.e()) {
                    if (map.i() > 999) {
                        o7.e_2.e(map, false) { fetchFavorites(it) }
                    } else {
                        val builder = StringBuilders.of("SELECT `id`,`artistId`,`performanceId` FROM `favorites` WHERE `performanceId` IN (")
                        val query = androidx.room.u_2.e(StringBuilderAppender.appendKeyPlaceholders(map, builder, ")"), builder.toString())
                        var argIndex = 1
                        var index = 0
                        while (index < map.i()) {
                            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
                            index++
                        }
                        val cursor = o2.a_2.k(source as FADatabase_Impl, query, false)
                        try {
                            val columnIndex = o1.h_2.h(cursor, "performanceId")
                            if (columnIndex != -1) {
                                while (cursor.moveToNext()) {
                                    val key: Long? = if (cursor.isNull(columnIndex)) null else cursor.getLong(columnIndex)
                                    if (key != null && map.b(key)) {
                                        val id = cursor.getInt(0)
                                        val artistId: Int? = if (cursor.isNull(1)) null else cursor.getInt(1)
                                        val performanceId: Int? = if (cursor.isNull(2)) null else cursor.getInt(2)
                                        val favorite = Favorite(id, artistId, performanceId)
                                        map.g(key, favorite)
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
     * Adds each info item to the list found under its categoryId. As with tickets, the lists must
     * already exist.
     */
    fun fetchInfoItems(map: f0.m_2<Any?>) {
        if (map.e()) {
            return
        }
        if (map.i() > 999) {
            o7.e_2.e(map, true) { fetchInfoItems(it) }
            return
        }
        val builder = StringBuilders.of("SELECT `id`,`title`,`content`,`sort`,`categoryId` FROM `info` WHERE `categoryId` IN (")
        val query = androidx.room.u_2.e(StringBuilderAppender.appendKeyPlaceholders(map, builder, ")"), builder.toString())
        var argIndex = 1
        var index = 0
        while (index < map.i()) {
            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
            index++
        }
        val cursor = o2.a_2.k(source as FADatabase_Impl, query, false)
        try {
            val columnIndex = o1.h_2.h(cursor, "categoryId")
            if (columnIndex == -1) {
                return
            }
            while (cursor.moveToNext()) {
                val items = map.c(cursor.getLong(columnIndex)) as ArrayList<Any?>?
                if (items != null) {
                    val id = cursor.getInt(0)
                    val title = cursor.getString(1)
                    val content = cursor.getString(2)
                    val sort = cursor.getInt(3)
                    val categoryId = cursor.getInt(4)
                    items.add(InfoItem(id, sort, categoryId, title, content))
                }
            }
        } finally {
            cursor.close()
        }
    }

    /**
     * Writes an InfoCategory for each id key that has a matching row. groupTitle is the only
     * nullable column read.
     */
    fun fetchInfoCategories(map: f0.m_2<Any?>) {
        if (map.e()) {
            return
        }
        if (map.i() > 999) {
            o7.e_2.e(map, false) { fetchInfoCategories(it) }
            return
        }
        val builder = StringBuilders.of("SELECT `id`,`title`,`group`,`groupSort`,`groupTitle`,`sort` FROM `infoCategories` WHERE `id` IN (")
        val query = androidx.room.u_2.e(StringBuilderAppender.appendKeyPlaceholders(map, builder, ")"), builder.toString())
        var argIndex = 1
        var index = 0
        while (index < map.i()) {
            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
            index++
        }
        val cursor = o2.a_2.k(source as FADatabase_Impl, query, false)
        try {
            val columnIndex = o1.h_2.h(cursor, "id")
            if (columnIndex == -1) {
                return
            }
            while (cursor.moveToNext()) {
                val key = cursor.getLong(columnIndex)
                if (map.b(key)) {
                    val id = cursor.getInt(0)
                    val title = cursor.getString(1)
                    val group = cursor.getString(2)
                    val groupSort = cursor.getInt(3)
                    val groupTitle = if (cursor.isNull(4)) null else cursor.getString(4)
                    val sort = cursor.getInt(5)
                    map.g(key, InfoCategory(id, title, group, groupSort, groupTitle, sort))
                }
            }
        } finally {
            cursor.close()
        }
    }

    /**
     * Writes a Merchandise for each id key that has a matching row; keys without a row are never
     * written.
     */
    fun fetchMerchandise(map: f0.m_2<Any?>) {
        if (map.e()) {
            return
        }
        if (map.i() > 999) {
            o7.e_2.e(map, false) { fetchMerchandise(it) }
            return
        }
        val builder = StringBuilders.of("SELECT `id`,`articleId`,`name`,`content`,`images`,`price`,`sizes`,`gender`,`shopLink`,`sort` FROM `merchandise` WHERE `id` IN (")
        val query = androidx.room.u_2.e(StringBuilderAppender.appendKeyPlaceholders(map, builder, ")"), builder.toString())
        var argIndex = 1
        var index = 0
        while (index < map.i()) {
            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
            index++
        }
        val cursor = o2.a_2.k(source as FADatabase_Impl, query, false)
        try {
            val columnIndex = o1.h_2.h(cursor, "id")
            if (columnIndex == -1) {
                return
            }
            while (cursor.moveToNext()) {
                val key = cursor.getLong(columnIndex)
                if (map.b(key)) {
                    val id = cursor.getInt(0)
                    val articleId = cursor.getString(1)
                    val name = cursor.getString(2)
                    val content = if (cursor.isNull(3)) null else cursor.getString(3)
                    val imagesJson: String = cursor.getString(4)
                    val elementSerializer = Id.m0_2.a
                    // images and sizes are both JSON text decoded with the same list serializer.
                    val images = JsonSerializers.decode(Id.d_2(elementSerializer, 0), imagesJson) as List<Any?>
                    val price = cursor.getDouble(5)
                    val sizesJson: String = cursor.getString(6)
                    val sizes = JsonSerializers.decode(Id.d_2(elementSerializer, 0), sizesJson) as List<Any?>
                    val gender = cursor.getString(7)
                    val shopLink = if (cursor.isNull(8)) null else cursor.getString(8)
                    val sort = cursor.getInt(9)
                    map.g(key, Merchandise(id, articleId, name, content, images, price, sizes, gender, shopLink, sort))
                }
            }
        } finally {
            cursor.close()
        }
    }

    /**
     * Loads performances by id together with their area, day, artists, favorite and note. Rows are
     * read twice: first to collect related keys, then, after each related lookup has run once for
     * the whole batch, to build the results. That costs one query per relation rather than one per
     * performance.
     */
    fun fetchPerformancesWithDetails(map: f0.m_2<Any?>) {
        when (type) {
            0 -> {
                if (!map.e()) {
                    if (map.i() > 999) {
                        o7.e_2.e(map, false) { fetchPerformancesWithDetails(it) }
                    } else {
                        val builder = StringBuilders.of("SELECT `id`,`name`,`avatar`,`startTime`,`endTime`,`hasTime`,`sort`,`billingSort`,`isMC`,`areaId`,`dayId` FROM `performances` WHERE `id` IN (")
                        val query = androidx.room.u_2.e(StringBuilderAppender.appendKeyPlaceholders(map, builder, ")"), builder.toString())
                        var argIndex = 1
                        var index = 0
                        while (index < map.i()) {
                            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
                            index++
                        }
                        val cursor = o2.a_2.k(source as FADatabase_Impl, query, true)
                        try {
                            val columnIndex = o1.h_2.h(cursor, "id")
                            if (columnIndex != -1) {
                                val areas = f0.m_2<Any?>(null)
                                val days = f0.m_2<Any?>(null)
                                val artists = f0.m_2<Any?>(null)
                                val favorites = f0.m_2<Any?>(null)
                                val scheduled = f0.m_2<Any?>(null)
                                while (cursor.moveToNext()) {
                                    // Area and day ids are registered with a null value, so the
                                    // lookups below query exactly the ids these rows reference.
                                    areas.g(cursor.getLong(9), null)
                                    days.g(cursor.getLong(10), null)
                                    val performanceId = cursor.getLong(0)
                                    // Each performance id is given an empty list before the artist
                                    // lookup, because the artist loaders only add to a list
                                    // already found under a key. The check keeps a list already
                                    // seeded for a repeated id.
                                    if (!artists.b(performanceId)) {
                                        artists.g(performanceId, ArrayList<Any?>())
                                    }
                                    // Column 0 is the performance id again. Favorites and
                                    // scheduled entries are keyed by performance, not by their own
                                    // ids.
                                    favorites.g(cursor.getLong(0), null)
                                    scheduled.g(cursor.getLong(0), null)
                                }
                                // Same rewind as in fetchPerformanceDetails. The first pass only
                                // gathers keys, and the rows are needed again once areas, days,
                                // artists, favorites and scheduled entries are loaded.
                                cursor.moveToPosition(-1)
                                fetchAreas(areas)
                                fetchDays(days)
                                fetchPerformanceArtists(artists)
                                fetchFavorites(favorites)
                                fetchScheduled(scheduled)
                                while (cursor.moveToNext()) {
                                    val key = cursor.getLong(columnIndex)
                                    if (map.b(key)) {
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
                                        // Area, day, favorite and note are taken from the lookup
                                        // maps by this row's keys. The casts are nullable, so a
                                        // key the lookup left unfilled yields null.
                                        val area = areas.c(cursor.getLong(9)) as Area?
                                        val day = days.c(cursor.getLong(10)) as Day?
                                        val performanceArtists = artists.c(cursor.getLong(0)) as ArrayList<Any?>?
                                        val favorite = favorites.c(cursor.getLong(0)) as Favorite?
                                        val note = scheduled.c(cursor.getLong(0)) as Note?
                                        map.g(key, PerformanceWithDetails(performance, area, day, performanceArtists, favorite, note))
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
                if (!map.e()) {
                    if (map.i() > 999) {
                        o7.e_2.e(map, false) { fetchPerformancesWithDetails(it) }
                    } else {
                        val builder = StringBuilders.of("SELECT `id`,`name`,`avatar`,`startTime`,`endTime`,`hasTime`,`sort`,`billingSort`,`isMC`,`areaId`,`dayId` FROM `performances` WHERE `id` IN (")
                        val query = androidx.room.u_2.e(StringBuilderAppender.appendKeyPlaceholders(map, builder, ")"), builder.toString())
                        var argIndex = 1
                        var index = 0
                        while (index < map.i()) {
                            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
                            index++
                        }
                        val cursor = o2.a_2.k(source as FADatabase_Impl, query, true)
                        try {
                            val columnIndex = o1.h_2.h(cursor, "id")
                            if (columnIndex != -1) {
                                val areas = f0.m_2<Any?>(null)
                                val days = f0.m_2<Any?>(null)
                                val artists = f0.m_2<Any?>(null)
                                val favorites = f0.m_2<Any?>(null)
                                val scheduled = f0.m_2<Any?>(null)
                                while (cursor.moveToNext()) {
                                    areas.g(cursor.getLong(9), null)
                                    days.g(cursor.getLong(10), null)
                                    val performanceId = cursor.getLong(0)
                                    if (!artists.b(performanceId)) {
                                        artists.g(performanceId, ArrayList<Any?>())
                                    }
                                    favorites.g(cursor.getLong(0), null)
                                    scheduled.g(cursor.getLong(0), null)
                                }
                                // Rewinds before the second pass. The lookups below must run
                                // between the two passes, never after.
                                cursor.moveToPosition(-1)
                                fetchAreas(areas)
                                fetchDays(days)
                                // For any type other than 0, fetchArtists runs the
                                // performancesJunction query and adds to per-performance lists.
                                // With type 0 it would key Artist objects by artist id instead.
                                // The type 0 branch calls fetchPerformanceArtists.
                                fetchArtists(artists)
                                fetchFavorites(favorites)
                                fetchScheduled(scheduled)
                                while (cursor.moveToNext()) {
                                    val key = cursor.getLong(columnIndex)
                                    if (map.b(key)) {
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
                                        val area = areas.c(cursor.getLong(9)) as Area?
                                        val day = days.c(cursor.getLong(10)) as Day?
                                        val performanceArtists = artists.c(cursor.getLong(0)) as ArrayList<Any?>?
                                        val favorite = favorites.c(cursor.getLong(0)) as Favorite?
                                        val note = scheduled.c(cursor.getLong(0)) as Note?
                                        map.g(key, PerformanceWithDetails(performance, area, day, performanceArtists, favorite, note))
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
     * Same two-pass load as fetchPerformancesWithDetails, without the branch on type. Artists
     * always come through fetchPerformanceArtists.
     */
    fun fetchPerformanceDetails(map: f0.m_2<Any?>) {
        if (map.e()) {
            return
        }
        if (map.i() > 999) {
            o7.e_2.e(map, false) { fetchPerformanceDetails(it) }
            return
        }
        val builder = StringBuilders.of("SELECT `id`,`name`,`avatar`,`startTime`,`endTime`,`hasTime`,`sort`,`billingSort`,`isMC`,`areaId`,`dayId` FROM `performances` WHERE `id` IN (")
        val query = androidx.room.u_2.e(StringBuilderAppender.appendKeyPlaceholders(map, builder, ")"), builder.toString())
        var argIndex = 1
        var index = 0
        while (index < map.i()) {
            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
            index++
        }
        val cursor = o2.a_2.k(source as FADatabase_Impl, query, true)
        try {
            val columnIndex = o1.h_2.h(cursor, "id")
            if (columnIndex == -1) {
                return
            }
            val areas = f0.m_2<Any?>(null)
            val days = f0.m_2<Any?>(null)
            val artists = f0.m_2<Any?>(null)
            val favorites = f0.m_2<Any?>(null)
            val scheduled = f0.m_2<Any?>(null)
            while (cursor.moveToNext()) {
                areas.g(cursor.getLong(9), null)
                days.g(cursor.getLong(10), null)
                val performanceId = cursor.getLong(0)
                if (!artists.b(performanceId)) {
                    artists.g(performanceId, ArrayList<Any?>())
                }
                favorites.g(cursor.getLong(0), null)
                scheduled.g(cursor.getLong(0), null)
            }
            // Rewinds to before the first row so the second loop starts again at row one. Without
            // it, moveToNext would already be past the end and no PerformanceWithDetails would be
            // written. The related lookups between the two passes must finish first, because the
            // second pass reads their results.
            cursor.moveToPosition(-1)
            fetchAreas(areas)
            fetchDays(days)
            fetchPerformanceArtists(artists)
            fetchFavorites(favorites)
            fetchScheduled(scheduled)
            while (cursor.moveToNext()) {
                val key = cursor.getLong(columnIndex)
                if (map.b(key)) {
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
                    val area = areas.c(cursor.getLong(9)) as Area?
                    val day = days.c(cursor.getLong(10)) as Day?
                    val performanceArtists = artists.c(cursor.getLong(0)) as ArrayList<Any?>?
                    val favorite = favorites.c(cursor.getLong(0)) as Favorite?
                    val note = scheduled.c(cursor.getLong(0)) as Note?
                    map.g(key, PerformanceWithDetails(performance, area, day, performanceArtists, favorite, note))
                }
            }
        } finally {
            cursor.close()
        }
    }

    /**
     * Writes a Note holding only the performance id for each key that has a scheduled row.
     * Performances that are not scheduled are never written.
     */
    fun fetchScheduled(map: f0.m_2<Any?>) {
        when (type) {
            0 -> {
                if (!map.e()) {
                    if (map.i() > 999) {
                        o7.e_2.e(map, false) { fetchScheduled(it) }
                    } else {
                        val builder = StringBuilders.of("SELECT `performanceId` FROM `scheduled` WHERE `performanceId` IN (")
                        val query = androidx.room.u_2.e(StringBuilderAppender.appendKeyPlaceholders(map, builder, ")"), builder.toString())
                        var argIndex = 1
                        var index = 0
                        while (index < map.i()) {
                            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
                            index++
                        }
                        val cursor = o2.a_2.k(source as FADatabase_Impl, query, false)
                        try {
                            val columnIndex = o1.h_2.h(cursor, "performanceId")
                            if (columnIndex != -1) {
                                while (cursor.moveToNext()) {
                                    val key = cursor.getLong(columnIndex)
                                    if (map.b(key)) {
                                        val performanceId = cursor.getInt(0)
                                        map.g(key, Note(performanceId))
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
                if (!map.e()) {
                    if (map.i() > 999) {
                        o7.e_2.e(map, false) { fetchScheduled(it) }
                    } else {
                        val builder = StringBuilders.of("SELECT `performanceId` FROM `scheduled` WHERE `performanceId` IN (")
                        val query = androidx.room.u_2.e(StringBuilderAppender.appendKeyPlaceholders(map, builder, ")"), builder.toString())
                        var argIndex = 1
                        var index = 0
                        while (index < map.i()) {
                            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
                            index++
                        }
                        val cursor = o2.a_2.k(source as FADatabase_Impl, query, false)
                        try {
                            val columnIndex = o1.h_2.h(cursor, "performanceId")
                            if (columnIndex != -1) {
                                while (cursor.moveToNext()) {
                                    val key = cursor.getLong(columnIndex)
                                    if (map.b(key)) {
                                        val performanceId = cursor.getInt(0)
                                        map.g(key, Note(performanceId))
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
     * Writes a TicketCategory for each id key that has a matching row; keys without a row are
     * never written.
     */
    fun fetchTicketCategories(map: f0.m_2<Any?>) {
        if (map.e()) {
            return
        }
        if (map.i() > 999) {
            o7.e_2.e(map, false) { fetchTicketCategories(it) }
            return
        }
        val builder = StringBuilders.of("SELECT `id`,`title`,`sort` FROM `ticketCategories` WHERE `id` IN (")
        val query = androidx.room.u_2.e(StringBuilderAppender.appendKeyPlaceholders(map, builder, ")"), builder.toString())
        var argIndex = 1
        var index = 0
        while (index < map.i()) {
            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
            index++
        }
        val cursor = o2.a_2.k(source as FADatabase_Impl, query, false)
        try {
            val columnIndex = o1.h_2.h(cursor, "id")
            if (columnIndex == -1) {
                return
            }
            while (cursor.moveToNext()) {
                val key = cursor.getLong(columnIndex)
                if (map.b(key)) {
                    val id = cursor.getInt(0)
                    val title = cursor.getString(1)
                    val sort = cursor.getInt(2)
                    map.g(key, TicketCategory(id, title, sort))
                }
            }
        } finally {
            cursor.close()
        }
    }

    /**
     * Adds each ticket to the list found under its categoryId. Lists must already be present in
     * map; this method only adds to them.
     */
    fun fetchTickets(map: f0.m_2<Any?>) {
        if (map.e()) {
            return
        }
        if (map.i() > 999) {
            o7.e_2.e(map, true) { fetchTickets(it) }
            return
        }
        val builder = StringBuilders.of("SELECT `id`,`title`,`content`,`price`,`sort`,`status`,`from`,`categoryId` FROM `tickets` WHERE `categoryId` IN (")
        val query = androidx.room.u_2.e(StringBuilderAppender.appendKeyPlaceholders(map, builder, ")"), builder.toString())
        var argIndex = 1
        var index = 0
        while (index < map.i()) {
            argIndex = StringBuilderAppender.bindKey(map, index, query, argIndex, argIndex, 1)
            index++
        }
        val cursor = o2.a_2.k(source as FADatabase_Impl, query, false)
        try {
            val columnIndex = o1.h_2.h(cursor, "categoryId")
            if (columnIndex == -1) {
                return
            }
            while (cursor.moveToNext()) {
                val tickets = map.c(cursor.getLong(columnIndex)) as ArrayList<Any?>?
                if (tickets != null) {
                    val id = cursor.getInt(0)
                    val title = cursor.getString(1)
                    val content = if (cursor.isNull(2)) null else cursor.getString(2)
                    val price = cursor.getDouble(3)
                    val sort = cursor.getInt(4)
                    val statusName: String = cursor.getString(5)
                    // valueOf throws IllegalArgumentException for a status name not in
                    // TicketStatus, which aborts the whole batch. The cursor is still closed by
                    // finally.
                    val status = TicketStatus.valueOf(statusName)
                    val isFrom = cursor.getInt(6) != 0
                    val categoryId = cursor.getInt(7)
                    tickets.add(Ticket(id, title, content, price, sort, status, isFrom, categoryId))
                }
            }
        } finally {
            cursor.close()
        }
    }

    /**
     * Returns a box with origin 0,0 from the root's width and height. Returns (-1, -1, -1, -1)
     * when width is absent, width.g() holds, or either unit is 9, 2 or 3. source must be a z5.S_2.
     */
    fun documentBounds(): d1.b_2 {
        val svg = source as z5.S_2
        val width = svg.r
        val height = svg.s
        if (width != null && !width.g()) {
            val widthUnit = width.b
            if (widthUnit != 9 && widthUnit != 2 && widthUnit != 3) {
                val widthValue = width.c()
                val heightValue: Float
                if (height != null) {
                    if (height.g() || height.b == 9 || height.b == 2 || height.b == 3) {
                        return d1.b_2(-1.0f, -1.0f, -1.0f, -1.0f)
                    }
                    heightValue = height.c()
                } else {
                    val viewBox = (source as z5.S_2).o
                    // When height is absent, it follows the viewBox ratio. For example, width 200
                    // with viewBox.d 100 and viewBox.e 50 gives 50 * 200 / 100 = 100. Without a
                    // viewBox the box is square. A viewBox.d of 0 gives an infinite or NaN height
                    // under float division.
                    heightValue = if (viewBox != null) viewBox.e * widthValue / viewBox.d else widthValue
                }
                return d1.b_2(0.0f, 0.0f, widthValue, heightValue)
            }
        }
        return d1.b_2(-1.0f, -1.0f, -1.0f, -1.0f)
    }

    fun getKeyboardActions(): w0.U_2 {
        val keyboardActions = loader as w0.U_2?
        if (keyboardActions == null) {
            // Uses the message of an unset lateinit property, because loader is nullable and only
            // some constructors set it.
            throw UninitializedPropertyAccessException("lateinit property keyboardActions has not been initialized")
        }
        return keyboardActions
    }

    /**
     * Returns the output sizes for a format, corrected for device quirks: extra sizes may be added
     * and known problem sizes removed. Needs the type-15 layout. cache must be a HashMap keyed by
     * format, source a v3.a_2 whose b is the StreamConfigurationMap, and loader the quirks.
     */
    fun getOutputSizes(format: Int): Array<Size>? {
        val sizesByFormat = cache as HashMap<Int, Array<Size>?>
        if (sizesByFormat.containsKey(format)) {
            // A cached array is never handed out directly. A clone is returned, so a caller that
            // sorts or overwrites its copy cannot change the cached list. A cached null comes back
            // as null.
            return if (sizesByFormat[format] == null) null else sizesByFormat[format]!!.clone()
        }
        val outputSizes = ((source as v3.a_2).b as StreamConfigurationMap).getOutputSizes(format)
        if (outputSizes != null && outputSizes.size != 0) {
            val quirks = loader as q2.a_2
            val sizes = ArrayList<Size>(Arrays.asList(*outputSizes))
            // Extra sizes are added only when quirks.b is not null. The only non-empty list is for
            // format 34 on one brand and model; every other case adds nothing.
            if (quirks.b != null) {
                val extraSizes: Array<Size>
                if (format == 34 && "motorola".equals(Build.BRAND, ignoreCase = true) && "moto e5 play".equals(Build.MODEL, ignoreCase = true)) {
                    extraSizes = arrayOf(
                        Size(1920, 1080), Size(1440, 1080), Size(1280, 720),
                        Size(960, 720), Size(864, 480), Size(720, 480)
                    )
                } else {
                    extraSizes = arrayOf()
                }
                if (extraSizes.size > 0) {
                    sizes.addAll(Arrays.asList(*extraSizes))
                }
            }
            val excludedSizesContainer = quirks.c as Db.h_2
            val excludedSizes: List<Size>
            // When y.k.a.e(y.l::class.java) returns null, nothing is excluded and the device
            // checks below are skipped entirely.
            if (y.k.a.e(y.l::class.java) == null) {
                excludedSizes = ArrayList()
            } else {
                val brand = Build.BRAND
                val isOnePlus6 = "OnePlus".equals(brand, ignoreCase = true) && "OnePlus6".equals(Build.DEVICE, ignoreCase = true)
                // Camera ids are compared as strings, so only the exact ids "0" and "1" match.
                val cameraId = excludedSizesContainer.b
                if (isOnePlus6) {
                    val deviceSizes = ArrayList<Size>()
                    if (cameraId.equals("0") && format == 256) {
                        deviceSizes.add(Size(4160, 3120))
                        deviceSizes.add(Size(4000, 3000))
                    }
                    excludedSizes = deviceSizes
                } else if (!"OnePlus".equals(brand, ignoreCase = true) || !"OnePlus6T".equals(Build.DEVICE, ignoreCase = true)) {
                    if ("HUAWEI".equals(brand, ignoreCase = true) && "HWANE".equals(Build.DEVICE, ignoreCase = true)) {
                        val deviceSizes = ArrayList<Size>()
                        if (cameraId.equals("0") && (format == 34 || format == 35)) {
                            deviceSizes.add(Size(720, 720))
                            deviceSizes.add(Size(400, 400))
                        }
                        excludedSizes = deviceSizes
                    } else if ("SAMSUNG".equals(brand, ignoreCase = true) && "ON7XELTE".equals(Build.DEVICE, ignoreCase = true)) {
                        val deviceSizes = ArrayList<Size>()
                        if (cameraId.equals("0")) {
                            if (format != 34) {
                                if (format == 35) {
                                    deviceSizes.add(Size(4128, 2322))
                                    deviceSizes.add(Size(3088, 3088))
                                    deviceSizes.add(Size(3264, 2448))
                                    deviceSizes.add(Size(3264, 1836))
                                    deviceSizes.add(Size(2048, 1536))
                                    deviceSizes.add(Size(2048, 1152))
                                    deviceSizes.add(Size(1920, 1080))
                                }
                            } else {
                                deviceSizes.add(Size(4128, 3096))
                                deviceSizes.add(Size(4128, 2322))
                                deviceSizes.add(Size(3088, 3088))
                                deviceSizes.add(Size(3264, 2448))
                                deviceSizes.add(Size(3264, 1836))
                                deviceSizes.add(Size(2048, 1536))
                                deviceSizes.add(Size(2048, 1152))
                                deviceSizes.add(Size(1920, 1080))
                            }
                        } else if (cameraId.equals("1") && (format == 34 || format == 35)) {
                            deviceSizes.add(Size(3264, 2448))
                            deviceSizes.add(Size(3264, 1836))
                            deviceSizes.add(Size(2448, 2448))
                            deviceSizes.add(Size(1920, 1920))
                            deviceSizes.add(Size(2048, 1536))
                            deviceSizes.add(Size(2048, 1152))
                            deviceSizes.add(Size(1920, 1080))
                        }
                        excludedSizes = deviceSizes
                    } else if ("SAMSUNG".equals(brand, ignoreCase = true) && "J7XELTE".equals(Build.DEVICE, ignoreCase = true)) {
                        val deviceSizes = ArrayList<Size>()
                        if (cameraId.equals("0")) {
                            if (format != 34) {
                                if (format == 35) {
                                    deviceSizes.add(Size(2048, 1536))
                                    deviceSizes.add(Size(2048, 1152))
                                    deviceSizes.add(Size(1920, 1080))
                                }
                            } else {
                                deviceSizes.add(Size(4128, 3096))
                                deviceSizes.add(Size(4128, 2322))
                                deviceSizes.add(Size(3088, 3088))
                                deviceSizes.add(Size(3264, 2448))
                                deviceSizes.add(Size(3264, 1836))
                                deviceSizes.add(Size(2048, 1536))
                                deviceSizes.add(Size(2048, 1152))
                                deviceSizes.add(Size(1920, 1080))
                            }
                        } else if (cameraId.equals("1") && (format == 34 || format == 35)) {
                            deviceSizes.add(Size(2576, 1932))
                            deviceSizes.add(Size(2560, 1440))
                            deviceSizes.add(Size(1920, 1920))
                            deviceSizes.add(Size(2048, 1536))
                            deviceSizes.add(Size(2048, 1152))
                            deviceSizes.add(Size(1920, 1080))
                        }
                        excludedSizes = deviceSizes
                    } else if (!"REDMI".equals(brand, ignoreCase = true) || !"joyeuse".equals(Build.DEVICE, ignoreCase = true)) {
                        ne.a_2.L(
                            "ExcludedSupportedSizesQuirk",
                            "Cannot retrieve list of supported sizes to exclude on this device."
                        )
                        excludedSizes = Collections.emptyList()
                    } else {
                        val deviceSizes = ArrayList<Size>()
                        if (cameraId.equals("0") && format == 256) {
                            deviceSizes.add(Size(9280, 6944))
                        }
                        excludedSizes = deviceSizes
                    }
                } else {
                    val deviceSizes = ArrayList<Size>()
                    if (cameraId.equals("0") && format == 256) {
                        deviceSizes.add(Size(4160, 3120))
                        deviceSizes.add(Size(4000, 3000))
                    }
                    excludedSizes = deviceSizes
                }
            }
            if (!excludedSizes.isEmpty()) {
                // Size compares by width and height. Every equal entry is removed, including ones
                // just added as extra sizes.
                sizes.removeAll(excludedSizes)
            }
            // An empty list after exclusion is still cached and returned as a zero-length array,
            // so callers must handle that case.
            if (sizes.isEmpty()) {
                ne.a_2.L("OutputSizesCorrector", "Sizes array becomes empty after excluding problematic output sizes.")
            }
            val correctedSizes = sizes.toTypedArray()
            sizesByFormat[format] = correctedSizes
            // The array is stored once and a clone returned, matching the cache-hit path above.
            return correctedSizes.clone()
        }
        ne.a_2.L("StreamConfigurationMapCompat", "Retrieved output sizes array is null or empty for format $format")
        // A null or empty result is returned as it came and is not cached, so the next call asks
        // the StreamConfigurationMap again.
        return outputSizes
    }

    fun entriesFor(bytes: ByteArray): List<Any?> {
        // A ByteArray key would compare by identity, so the lookup goes through v7.g_2(bytes).
        // Needs the type-14 layout.
        val entries = (source as ConcurrentHashMap<Any, Any>)[v7.g_2(bytes)] as List<Any?>?
        return entries ?: Collections.emptyList()
    }

    /**
     * Resolves a possibly quoted "#id" reference to an element of the document held in source, and
     * caches each lookup in cache. Returns null for a null iri, a non-local reference or an
     * unknown id. source must be a z5.S_2 and cache a HashMap from id to element.
     */
    fun resolveIri(iri: String?): z5.X_2? {
        var element: z5.X_2? = null
        if (iri == null) {
            return null
        }
        var value: String = iri
        if (value.startsWith("\"") && value.endsWith("\"")) {
            // Strips one pair of matching quotes and unescapes that same quote inside. A value
            // opened with one kind of quote and closed with the other stays quoted. Example:
            // '#a\'b' becomes #a'b.
            value = value.substring(1, value.length - 1).replace("\\\"", "\"")
        } else if (value.startsWith("'") && value.endsWith("'")) {
            value = value.substring(1, value.length - 1).replace("\\'", "'")
        }
        // Removes backslash-newline continuations and turns the escape \A into a newline.
        val unescaped = value.replace("\\\n", "").replace("\\A", "\n")
        // Only a local reference resolves: # followed by at least one character. Anything else
        // returns null.
        if (unescaped.length > 1 && unescaped.startsWith("#")) {
            val id = unescaped.substring(1)
            if (id.length != 0) {
                // The root element is matched before the cache and before any tree walk.
                if (id == (source as z5.S_2).c) {
                    element = source as z5.S_2
                } else {
                    val elementsById = cache as HashMap<String, z5.X_2?>
                    if (elementsById.containsKey(id)) {
                        element = elementsById[id]
                    } else {
                        element = findElementById(source as z5.S_2, id)
                        // The result is stored even when null. An id that matches nothing is then
                        // searched for only once, and later lookups return the cached null without
                        // walking the tree.
                        elementsById[id] = element
                    }
                }
            }
        }
        return element
    }
}
