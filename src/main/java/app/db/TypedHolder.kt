/*
 * Maps areas and their linked days between Kotlin objects and a Room-managed SQLite database, and
 * defines the whole schema that database is created with and checked against. Area writes and
 * reads go through CoroutinesRoom.execute inside a transaction, handing the actual work to task
 * objects built around this instance. fetchDays fills per-area day lists from the areasJunction
 * join in one batched query keyed by area id. In the companion, createTables issues the DDL for
 * every table and index plus Room's identity row, and validateTables rebuilds the same schema as
 * TableInfo objects and compares each one with what the open database reports. The two must
 * describe identical tables: a column, key or index added to one and not the other makes
 * validateTables report a mismatch for that table.
 */
package app.db

import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import app.input.StringBuilderAppender
import com.nortavan.core.database.FADatabase_Impl
import app.agenda.*
import app.database.entities.Area
import app.database.entities.AreaDayJunction
import dao.AreaDao
import android.os.CancellationSignal
import androidx.collection.LongSparseArray
import androidx.room.CoroutinesRoom
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.database.entities.AreaWithDays
import app.database.entities.Day
import java.util.Date
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet

/**
 * The Area DAO (areas and their junction with days). Its companion holds the schema: the 22
 * tables that DatabaseDelegate creates and validates.
 */
class TypedHolder(@JvmField val database: FADatabase_Impl) : AreaDao {
    /** The database again, under the name the app/agenda tasks read. */
    @JvmField
    val source: Any = database

    /** Upserts areas. */
    @JvmField
    val loader: Any = EntityUpsertionAdapter(InsertAdapter(database, 3), MultiTableDeleteUpdateAdapter(database, 7))

    /** Deletes areas. */
    @JvmField
    val cache: Any = MultiTableDeleteUpdateAdapter(database, 4)

    /**
     * Used only by insertJunctions, which hands it the whole list in a single insert call inside a
     * Room transaction; the 2 is passed to InsertAdapter as is, just as loader and cache pass 3, 7
     * and 4 to their adapters.
     */
    private val junctions = InsertAdapter(database, 2)

    /**
     * Suspends until the write finishes. The true argument asks CoroutinesRoom to run the task
     * inside a database transaction, so if the task throws, the transaction is not marked
     * successful and none of its writes are kept.
     */
    override suspend fun insertAreas(areas: List<Area>) {
        // The areas are copied into a new ArrayList before the task gets them, so changes the
        // caller makes to its own list afterwards do not reach the task. The trailing 0 is the
        // only argument that differs from deleteAreas, which builds the same task type with 1.
        CoroutinesRoom.execute(database, true, ScheduleWriteTask(this, ArrayList(areas), 0))
    }

    /**
     * Stores the area-day pairs that fetchDays later joins on. The composite primary key on
     * areasJunction allows each pair once, and both columns are foreign keys, so each pair must
     * name an existing area and day when SQLite enforces foreign keys.
     */
    override suspend fun insertJunctions(junctions: List<AreaDayJunction>) {
        // this.junctions names the adapter field, because the parameter called junctions hides it;
        // without the qualifier the call would target the List, which has no insert method.
        CoroutinesRoom.execute(database, true) { this.junctions.insert(junctions) }
    }

    /**
     * The query runs under a transaction with a fresh CancellationSignal, so cancelling the
     * calling coroutine can cancel the running query. ArtistQuery receives this instance, the
     * acquired query and the number 2, and its result becomes the return value.
     */
    override suspend fun getAll(): List<AreaWithDays> {
        // The 0 is the bind-argument count: the statement has no placeholders, so every row in
        // areas is read.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM areas", 0)
        // CoroutinesRoom.execute hands back the task's result without a static type here, so it is
        // cast to a list of AreaWithDays; the element type is not checked at this cast.
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.execute(database, true, CancellationSignal(), ArtistQuery(this, query, 2)) as List<AreaWithDays>
    }

    /**
     * Follows the same path as insertAreas. When an area row is deleted and SQLite enforces
     * foreign keys, its areasJunction and performances rows go with it through ON DELETE CASCADE,
     * and rows that depend on those performances follow in turn.
     */
    override suspend fun deleteAreas(areas: List<Area>) {
        CoroutinesRoom.execute(database, true, ScheduleWriteTask(this, ArrayList(areas), 1))
    }

    /** Adds to each area's list the days linked to it through areasJunction. */
    fun fetchDays(map: LongSparseArray<Any?>) {
        // An empty map means there are no area ids to bind, so the method returns before acquiring
        // a query or opening a cursor, and the lists stay as they were.
        if (map.isEmpty()) return
        // The SELECT lists the seven days columns in the order the Day constructor below reads
        // them, then the junction's areaId as column index 7, so each returned row can be routed
        // back to the area whose list it belongs in.
        val builder = StringBuilder("SELECT `days`.`id`,`days`.`name`,`days`.`date`,`days`.`dateFormat`,`days`.`startTime`,`days`.`endTime`,`days`.`isDefault`,_junction.`areaId` FROM `areasJunction` AS _junction INNER JOIN `days` ON (_junction.`dayId` = `days`.`id`) WHERE _junction.`areaId` IN (")
        // One ? is appended per map entry, separated by commas, before the closing parenthesis.
        // For three keys the SQL ends in IN (?,?,?) and the query is acquired with 3 arguments;
        // the count given to acquire has to equal the number of placeholders or binding fails.
        val query = RoomSQLiteQuery.acquire(builder.toString() + (0 until map.size()).joinToString(",") { "?" } + ")", map.size())
        // Keys are bound in the map's index order; bind positions start at 1, so key i goes to
        // placeholder i + 1. With keys 4, 9 and 12, placeholder 1 gets 4, placeholder 2 gets 9 and
        // placeholder 3 gets 12.
        for (i in 0 until map.size()) query.bindLong(i + 1, map.keyAt(i))
        // false asks Room not to copy the cursor and null passes no cancellation signal; the
        // cursor is read to the end and closed within this call, so nothing outlives the method.
        val cursor = query(database, query, false, null)
        // The finally block closes the cursor and releases the query even when building a Day
        // throws, so neither is left open after a failed read.
        try {
            // The statement has no ORDER BY, so days are appended in whatever order SQLite returns
            // the rows. A day linked to several areas comes back once per area and becomes a
            // separate Day object in each area's list.
            while (cursor.moveToNext()) {
                // Every row's areaId is one of the bound keys, so the lookup finds its entry; only
                // an entry whose value is null makes continue skip the row. The callers' map
                // values decide which areas receive days.
                @Suppress("UNCHECKED_CAST")
                val days = map.get(cursor.getLong(7)) as ArrayList<Day>? ?: continue
                // Columns 3 to 5 are nullable in the days table, so each is checked with isNull
                // before reading; for 4 and 5 this keeps a NULL from becoming a Date built from a
                // number. Columns 0 to 2 are NOT NULL and read directly, with date passed to
                // Date(long) as milliseconds since the epoch. isDefault is stored as an integer
                // and any nonzero value becomes true, so 1 gives true and 0 gives false.
                days.add(Day(cursor.getInt(0), cursor.getString(1), Date(cursor.getLong(2)),
                    if (cursor.isNull(3)) null else cursor.getString(3),
                    if (cursor.isNull(4)) null else Date(cursor.getLong(4)),
                    if (cursor.isNull(5)) null else Date(cursor.getLong(5)), cursor.getInt(6) != 0))
            }
        } finally {
            // The cursor is closed before the query that produced it is released; after release
            // the pooled query object can be handed out again, so nothing here touches it
            // afterwards.
            cursor.close()
            query.release()
        }
    }

    companion object {
        /** The message comes first here, as in the checks below. */
        private fun validationResult(message: String?, valid: Boolean) = RoomOpenHelper.ValidationResult(valid, message)

        /**
         * Every statement uses IF NOT EXISTS, so running this against a database that already has
         * some of the tables or indexes creates only the missing ones. Tables that already exist
         * are left untouched, even if their columns differ; validateTables is what detects such a
         * difference.
         */
        @JvmStatic
        fun createTables(db: SupportSQLiteDatabase) {
            // annotations declares no foreign keys; annotationsJunction below depends on its id.
            db.execSQL("CREATE TABLE IF NOT EXISTS `annotations` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `category` TEXT NOT NULL, `coordinate` TEXT NOT NULL, `icon` TEXT, `infoView` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            // annotationsJunction references sitemaps, which is created further down. SQLite
            // accepts a foreign key naming a table that does not exist yet and resolves it only
            // when rows are written, so the statements do not need to follow dependency order.
            db.execSQL("CREATE TABLE IF NOT EXISTS `annotationsJunction` (`sitemapId` INTEGER NOT NULL, `annotationId` INTEGER NOT NULL, PRIMARY KEY(`sitemapId`, `annotationId`), FOREIGN KEY(`sitemapId`) REFERENCES `sitemaps`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`annotationId`) REFERENCES `annotations`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            // Each junction column gets its own non-unique index. The composite primary key orders
            // rows by sitemapId first, and the annotationId index serves lookups and cascades by
            // annotation alone.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_annotationsJunction_sitemapId` ON `annotationsJunction` (`sitemapId`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_annotationsJunction_annotationId` ON `annotationsJunction` (`annotationId`)")
            // areas requires id, name and sort, and genre may be NULL; getAll reads this table
            // with SELECT *.
            db.execSQL("CREATE TABLE IF NOT EXISTS `areas` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `genre` TEXT, `sort` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            // fetchDays joins through this table. Its composite key allows each area-day pair
            // once, and the two cascading foreign keys remove a pair when either its area or its
            // day is deleted, provided SQLite enforces foreign keys.
            db.execSQL("CREATE TABLE IF NOT EXISTS `areasJunction` (`areaId` INTEGER NOT NULL, `dayId` INTEGER NOT NULL, PRIMARY KEY(`areaId`, `dayId`), FOREIGN KEY(`areaId`) REFERENCES `areas`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`dayId`) REFERENCES `days`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            // fetchDays filters on areaId and joins on dayId, and these two indexes cover exactly
            // those columns.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_areasJunction_areaId` ON `areasJunction` (`areaId`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_areasJunction_dayId` ON `areasJunction` (`dayId`)")
            // artists is the parent of favorites and performancesJunction, both of which cascade
            // when an artist row is deleted.
            db.execSQL("CREATE TABLE IF NOT EXISTS `artists` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `avatar` TEXT, `isMC` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            // The column order here matches the SELECT list in fetchDays. date, startTime and
            // endTime are INTEGER, and fetchDays passes their values to Date(long), so they are
            // treated as milliseconds since the epoch.
            db.execSQL("CREATE TABLE IF NOT EXISTS `days` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `date` INTEGER NOT NULL, `dateFormat` TEXT, `startTime` INTEGER, `endTime` INTEGER, `isDefault` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            // from is backticked in every statement because FROM is an SQL keyword; tickets has a
            // column of the same name, quoted the same way.
            db.execSQL("CREATE TABLE IF NOT EXISTS `experiences` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `content` TEXT NOT NULL, `price` REAL NOT NULL, `image` TEXT, `from` INTEGER NOT NULL, `ticketsOnly` INTEGER NOT NULL, `storeLink` TEXT NOT NULL, `sort` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            // Unlike most tables, id is AUTOINCREMENT, so SQLite assigns increasing ids and never
            // reuses one from a deleted row. artistId and performanceId are both nullable, so a
            // row may point at an artist, a performance, both or neither.
            db.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `artistId` INTEGER, `performanceId` INTEGER, FOREIGN KEY(`artistId`) REFERENCES `artists`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`performanceId`) REFERENCES `performances`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_favorites_artistId` ON `favorites` (`artistId`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_favorites_performanceId` ON `favorites` (`performanceId`)")
            // Deleting a category from infoCategories removes its info rows through the cascade;
            // infoCategories itself is created two statements later, which SQLite allows.
            db.execSQL("CREATE TABLE IF NOT EXISTS `info` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `sort` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`categoryId`) REFERENCES `infoCategories`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_info_categoryId` ON `info` (`categoryId`)")
            // group is backticked because GROUP is an SQL keyword.
            db.execSQL("CREATE TABLE IF NOT EXISTS `infoCategories` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `group` TEXT NOT NULL, `groupSort` INTEGER NOT NULL, `groupTitle` TEXT, `sort` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            // wishlist references this table's id and cascades, so deleting a merchandise row also
            // removes its wishlist rows.
            db.execSQL("CREATE TABLE IF NOT EXISTS `merchandise` (`id` INTEGER NOT NULL, `articleId` TEXT NOT NULL, `name` TEXT NOT NULL, `content` TEXT, `images` TEXT NOT NULL, `price` REAL NOT NULL, `sizes` TEXT NOT NULL, `gender` TEXT NOT NULL, `shopLink` TEXT, `sort` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            // news.date is nullable, unlike days.date and reviews.date.
            db.execSQL("CREATE TABLE IF NOT EXISTS `news` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `thumbnail` TEXT, `avatar` TEXT, `type` TEXT, `date` INTEGER, PRIMARY KEY(`id`))")
            // Every performance must name an area and a day. Both keys cascade, so deleting an
            // area or a day deletes its performances, and that in turn removes the
            // performancesJunction, favorites and scheduled rows pointing at them.
            db.execSQL("CREATE TABLE IF NOT EXISTS `performances` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `avatar` TEXT, `startTime` INTEGER, `endTime` INTEGER, `hasTime` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `billingSort` INTEGER NOT NULL, `isMC` INTEGER NOT NULL, `areaId` INTEGER NOT NULL, `dayId` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`areaId`) REFERENCES `areas`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`dayId`) REFERENCES `days`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_performances_areaId` ON `performances` (`areaId`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_performances_dayId` ON `performances` (`dayId`)")
            // Same shape as the other junction tables: a composite key of performanceId then
            // artistId, with both columns cascading on delete.
            db.execSQL("CREATE TABLE IF NOT EXISTS `performancesJunction` (`performanceId` INTEGER NOT NULL, `artistId` INTEGER NOT NULL, PRIMARY KEY(`performanceId`, `artistId`), FOREIGN KEY(`performanceId`) REFERENCES `performances`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`artistId`) REFERENCES `artists`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_performancesJunction_performanceId` ON `performancesJunction` (`performanceId`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_performancesJunction_artistId` ON `performancesJunction` (`artistId`)")
            // reviews has no foreign keys; avatar is its only nullable column.
            db.execSQL("CREATE TABLE IF NOT EXISTS `reviews` (`id` INTEGER NOT NULL, `event` TEXT NOT NULL, `date` INTEGER NOT NULL, `content` TEXT NOT NULL, `name` TEXT NOT NULL, `avatar` TEXT, PRIMARY KEY(`id`))")
            // The single column is both primary key and foreign key, so a performance appears here
            // at most once and its row disappears with the performance.
            db.execSQL("CREATE TABLE IF NOT EXISTS `scheduled` (`performanceId` INTEGER NOT NULL, PRIMARY KEY(`performanceId`), FOREIGN KEY(`performanceId`) REFERENCES `performances`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            // sitemaps is the parent table of annotationsJunction.
            db.execSQL("CREATE TABLE IF NOT EXISTS `sitemaps` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `boundary` TEXT NOT NULL, `styleUrl` TEXT, `imageUrl` TEXT, `tilesetId` TEXT, `sort` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE IF NOT EXISTS `static` (`id` INTEGER NOT NULL, `privacy` TEXT, `about` TEXT, PRIMARY KEY(`id`))")
            // tickets references ticketCategories, which is created on the next statement.
            db.execSQL("CREATE TABLE IF NOT EXISTS `tickets` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT, `price` REAL NOT NULL, `sort` INTEGER NOT NULL, `status` TEXT NOT NULL, `from` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`categoryId`) REFERENCES `ticketCategories`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_tickets_categoryId` ON `tickets` (`categoryId`)")
            db.execSQL("CREATE TABLE IF NOT EXISTS `ticketCategories` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `sort` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE IF NOT EXISTS `videos` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `youtubeId` TEXT NOT NULL, `avatar` TEXT, `type` TEXT, `date` INTEGER, `sort` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            // Like favorites, id is AUTOINCREMENT; every wishlist row must name a merchandise
            // item, and size is required text.
            db.execSQL("CREATE TABLE IF NOT EXISTS `wishlist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `itemId` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, `size` TEXT NOT NULL, FOREIGN KEY(`itemId`) REFERENCES `merchandise`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_wishlist_itemId` ON `wishlist` (`itemId`)")
            // room_master_table holds the schema identity hash that Room reads back when it opens
            // the database to check that the stored schema is the expected one.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            // INSERT OR REPLACE keeps a single row under id 42, so calling createTables again
            // overwrites the stored hash instead of adding a second row.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9ec0c78e28fa865c416ba5268421d2f4')")
        }

        /**
         * Compares each table with what TableInfo.read finds, in the same order as createTables.
         * The first mismatch returns a validationResult with an Expected/Found message and false, so later tables
         * are not checked. validationResult(null, true) is returned only when all 22 tables match.
         */
        @JvmStatic
        fun validateTables(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
            // Capacity hints equal the column count, 6 here, and only size the map. Each Column
            // takes the name, declared type, a not-null flag and the primary-key position, where 1
            // marks the single key column and 0 every other column.
            val columns1 = HashMap<String, TableInfo.Column>(6)
            columns1.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
            columns1.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
            columns1.put("category", TableInfo.Column("category", "TEXT", true, 0, null, 1))
            columns1.put("coordinate", TableInfo.Column("coordinate", "TEXT", true, 0, null, 1))
            columns1.put("icon", TableInfo.Column("icon", "TEXT", false, 0, null, 1))
            // The last column of every table goes through putAndNewSet, whose returned set is used
            // as that table's foreign keys. The trailing number is 0 in each table that adds no
            // ForeignKey afterwards, and equals the number of ForeignKey entries added in the
            // others.
            val foreignKeys1 = StringBuilderAppender.putAndNewSet(columns1, "infoView", TableInfo.Column("infoView", "INTEGER", true, 0, null, 1), 0)
            // An empty index set is compared too: TableInfo.read reports the indexes actually
            // present, so an extra index on annotations would make this table fail.
            val indices1 = HashSet<TableInfo.Index>(0)
            val expected1 = TableInfo("annotations", columns1, foreignKeys1, indices1)
            // TableInfo.read asks the open database to describe the table, so found1 reflects what
            // exists on disk rather than what createTables would create.
            val found1 = TableInfo.read(db, "annotations")
            // The message from StringBuilderAppender.join puts the table and entity label first,
            // then the expected and found descriptions; returning here means none of the remaining
            // 21 tables are checked.
            if (expected1 != found1) {
                return validationResult(
                    StringBuilderAppender.join(
                        "annotations(com.nortavan.core.database.entities.Annotation).\n Expected:\n",
                        expected1,
                        "\n Found:\n",
                        found1
                    ),
                    false
                )
            }
            // Capacity is 2 although only sitemapId is put here; annotationId is supplied through
            // putAndNewSet. Key positions 1 and 2 give the order of the composite key, sitemapId
            // then annotationId, as in the PRIMARY KEY clause.
            val columns2 = HashMap<String, TableInfo.Column>(2)
            columns2.put("sitemapId", TableInfo.Column("sitemapId", "INTEGER", true, 1, null, 1))
            val foreignKeys2 = StringBuilderAppender.putAndNewSet(columns2, "annotationId", TableInfo.Column("annotationId", "INTEGER", true, 2, null, 1), 2)
            // The ForeignKey arguments are the referenced table, the on-delete action, the
            // on-update action, the local columns and the referenced columns; CASCADE and NO
            // ACTION mirror the DDL clauses.
            foreignKeys2.add(TableInfo.ForeignKey("sitemaps", "CASCADE", "NO ACTION", Arrays.asList("sitemapId"), Arrays.asList("id")))
            foreignKeys2.add(TableInfo.ForeignKey("annotations", "CASCADE", "NO ACTION", Arrays.asList("annotationId"), Arrays.asList("id")))
            val indices2 = HashSet<TableInfo.Index>(2)
            // Indexes are expected as non-unique, single-column and ascending, matching the plain
            // CREATE INDEX statements.
            indices2.add(TableInfo.Index("index_annotationsJunction_sitemapId", false, Arrays.asList("sitemapId"), Arrays.asList("ASC")))
            indices2.add(TableInfo.Index("index_annotationsJunction_annotationId", false, Arrays.asList("annotationId"), Arrays.asList("ASC")))
            val expected2 = TableInfo("annotationsJunction", columns2, foreignKeys2, indices2)
            val found2 = TableInfo.read(db, "annotationsJunction")
            if (expected2 != found2) {
                return validationResult(
                    StringBuilderAppender.join(
                        "annotationsJunction(com.nortavan.core.database.entities.AnnotationJunction).\n Expected:\n",
                        expected2,
                        "\n Found:\n",
                        found2
                    ),
                    false
                )
            }
            // genre is the only column expected to be nullable, matching its TEXT declaration
            // without NOT NULL.
            val columns3 = HashMap<String, TableInfo.Column>(4)
            columns3.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
            columns3.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
            columns3.put("genre", TableInfo.Column("genre", "TEXT", false, 0, null, 1))
            val foreignKeys3 = StringBuilderAppender.putAndNewSet(columns3, "sort", TableInfo.Column("sort", "INTEGER", true, 0, null, 1), 0)
            val indices3 = HashSet<TableInfo.Index>(0)
            val expected3 = TableInfo("areas", columns3, foreignKeys3, indices3)
            val found3 = TableInfo.read(db, "areas")
            if (expected3 != found3) {
                return validationResult(
                    StringBuilderAppender.join(
                        "areas(com.nortavan.core.database.entities.Area).\n Expected:\n",
                        expected3,
                        "\n Found:\n",
                        found3
                    ),
                    false
                )
            }
            // fetchDays depends on these two columns; the expected keys are the same two cascades
            // declared in createTables, with areaId first in the composite key.
            val columns4 = HashMap<String, TableInfo.Column>(2)
            columns4.put("areaId", TableInfo.Column("areaId", "INTEGER", true, 1, null, 1))
            val foreignKeys4 = StringBuilderAppender.putAndNewSet(columns4, "dayId", TableInfo.Column("dayId", "INTEGER", true, 2, null, 1), 2)
            foreignKeys4.add(TableInfo.ForeignKey("areas", "CASCADE", "NO ACTION", Arrays.asList("areaId"), Arrays.asList("id")))
            foreignKeys4.add(TableInfo.ForeignKey("days", "CASCADE", "NO ACTION", Arrays.asList("dayId"), Arrays.asList("id")))
            val indices4 = HashSet<TableInfo.Index>(2)
            indices4.add(TableInfo.Index("index_areasJunction_areaId", false, Arrays.asList("areaId"), Arrays.asList("ASC")))
            indices4.add(TableInfo.Index("index_areasJunction_dayId", false, Arrays.asList("dayId"), Arrays.asList("ASC")))
            val expected4 = TableInfo("areasJunction", columns4, foreignKeys4, indices4)
            val found4 = TableInfo.read(db, "areasJunction")
            if (expected4 != found4) {
                return validationResult(
                    StringBuilderAppender.join(
                        "areasJunction(com.nortavan.core.database.entities.AreaJunction).\n Expected:\n",
                        expected4,
                        "\n Found:\n",
                        found4
                    ),
                    false
                )
            }
            // avatar is the only nullable column; isMC is expected as a required INTEGER.
            val columns5 = HashMap<String, TableInfo.Column>(4)
            columns5.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
            columns5.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
            columns5.put("avatar", TableInfo.Column("avatar", "TEXT", false, 0, null, 1))
            val foreignKeys5 = StringBuilderAppender.putAndNewSet(columns5, "isMC", TableInfo.Column("isMC", "INTEGER", true, 0, null, 1), 0)
            val indices5 = HashSet<TableInfo.Index>(0)
            val expected5 = TableInfo("artists", columns5, foreignKeys5, indices5)
            val found5 = TableInfo.read(db, "artists")
            if (expected5 != found5) {
                return validationResult(
                    StringBuilderAppender.join(
                        "artists(com.nortavan.core.database.entities.Artist).\n Expected:\n",
                        expected5,
                        "\n Found:\n",
                        found5
                    ),
                    false
                )
            }
            // Seven columns, as in the days DDL; the three expected nullable ones are the same
            // three that fetchDays guards with isNull.
            val columns6 = HashMap<String, TableInfo.Column>(7)
            columns6.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
            columns6.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
            columns6.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, 1))
            columns6.put("dateFormat", TableInfo.Column("dateFormat", "TEXT", false, 0, null, 1))
            columns6.put("startTime", TableInfo.Column("startTime", "INTEGER", false, 0, null, 1))
            columns6.put("endTime", TableInfo.Column("endTime", "INTEGER", false, 0, null, 1))
            val foreignKeys6 = StringBuilderAppender.putAndNewSet(columns6, "isDefault", TableInfo.Column("isDefault", "INTEGER", true, 0, null, 1), 0)
            val indices6 = HashSet<TableInfo.Index>(0)
            val expected6 = TableInfo("days", columns6, foreignKeys6, indices6)
            val found6 = TableInfo.read(db, "days")
            if (expected6 != found6) {
                return validationResult(
                    StringBuilderAppender.join(
                        "days(com.nortavan.core.database.entities.Day).\n Expected:\n",
                        expected6,
                        "\n Found:\n",
                        found6
                    ),
                    false
                )
            }
            // The declared types used here are INTEGER, TEXT and REAL, the same words as in
            // createTables; price is the REAL column.
            val columns7 = HashMap<String, TableInfo.Column>(9)
            columns7.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
            columns7.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
            columns7.put("content", TableInfo.Column("content", "TEXT", true, 0, null, 1))
            columns7.put("price", TableInfo.Column("price", "REAL", true, 0, null, 1))
            columns7.put("image", TableInfo.Column("image", "TEXT", false, 0, null, 1))
            columns7.put("from", TableInfo.Column("from", "INTEGER", true, 0, null, 1))
            columns7.put("ticketsOnly", TableInfo.Column("ticketsOnly", "INTEGER", true, 0, null, 1))
            columns7.put("storeLink", TableInfo.Column("storeLink", "TEXT", true, 0, null, 1))
            val foreignKeys7 = StringBuilderAppender.putAndNewSet(columns7, "sort", TableInfo.Column("sort", "INTEGER", true, 0, null, 1), 0)
            val indices7 = HashSet<TableInfo.Index>(0)
            val expected7 = TableInfo("experiences", columns7, foreignKeys7, indices7)
            val found7 = TableInfo.read(db, "experiences")
            if (expected7 != found7) {
                return validationResult(
                    StringBuilderAppender.join(
                        "experiences(com.nortavan.core.database.entities.Experience).\n Expected:\n",
                        expected7,
                        "\n Found:\n",
                        found7
                    ),
                    false
                )
            }
            // id is expected not-null at key position 1 even though the DDL declares it INTEGER
            // PRIMARY KEY AUTOINCREMENT; AUTOINCREMENT is not part of what is compared. artistId
            // and performanceId are expected nullable.
            val columns8 = HashMap<String, TableInfo.Column>(3)
            columns8.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
            columns8.put("artistId", TableInfo.Column("artistId", "INTEGER", false, 0, null, 1))
            val foreignKeys8 = StringBuilderAppender.putAndNewSet(columns8, "performanceId", TableInfo.Column("performanceId", "INTEGER", false, 0, null, 1), 2)
            foreignKeys8.add(TableInfo.ForeignKey("artists", "CASCADE", "NO ACTION", Arrays.asList("artistId"), Arrays.asList("id")))
            foreignKeys8.add(TableInfo.ForeignKey("performances", "CASCADE", "NO ACTION", Arrays.asList("performanceId"), Arrays.asList("id")))
            val indices8 = HashSet<TableInfo.Index>(2)
            indices8.add(TableInfo.Index("index_favorites_artistId", false, Arrays.asList("artistId"), Arrays.asList("ASC")))
            indices8.add(TableInfo.Index("index_favorites_performanceId", false, Arrays.asList("performanceId"), Arrays.asList("ASC")))
            val expected8 = TableInfo("favorites", columns8, foreignKeys8, indices8)
            val found8 = TableInfo.read(db, "favorites")
            if (expected8 != found8) {
                return validationResult(
                    StringBuilderAppender.join(
                        "favorites(com.nortavan.core.database.entities.Favorite).\n Expected:\n",
                        expected8,
                        "\n Found:\n",
                        found8
                    ),
                    false
                )
            }
            // categoryId is required and not part of the key; its foreign key to infoCategories
            // and its index are both expected.
            val columns9 = HashMap<String, TableInfo.Column>(5)
            columns9.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
            columns9.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
            columns9.put("content", TableInfo.Column("content", "TEXT", true, 0, null, 1))
            columns9.put("sort", TableInfo.Column("sort", "INTEGER", true, 0, null, 1))
            val foreignKeys9 = StringBuilderAppender.putAndNewSet(columns9, "categoryId", TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1), 1)
            foreignKeys9.add(TableInfo.ForeignKey("infoCategories", "CASCADE", "NO ACTION", Arrays.asList("categoryId"), Arrays.asList("id")))
            val indices9 = HashSet<TableInfo.Index>(1)
            indices9.add(TableInfo.Index("index_info_categoryId", false, Arrays.asList("categoryId"), Arrays.asList("ASC")))
            val expected9 = TableInfo("info", columns9, foreignKeys9, indices9)
            val found9 = TableInfo.read(db, "info")
            if (expected9 != found9) {
                return validationResult(
                    StringBuilderAppender.join(
                        "info(com.nortavan.core.database.entities.Info).\n Expected:\n",
                        expected9,
                        "\n Found:\n",
                        found9
                    ),
                    false
                )
            }
            // groupTitle is the only nullable column among the six.
            val columns10 = HashMap<String, TableInfo.Column>(6)
            columns10.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
            columns10.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
            columns10.put("group", TableInfo.Column("group", "TEXT", true, 0, null, 1))
            columns10.put("groupSort", TableInfo.Column("groupSort", "INTEGER", true, 0, null, 1))
            columns10.put("groupTitle", TableInfo.Column("groupTitle", "TEXT", false, 0, null, 1))
            val foreignKeys10 = StringBuilderAppender.putAndNewSet(columns10, "sort", TableInfo.Column("sort", "INTEGER", true, 0, null, 1), 0)
            val indices10 = HashSet<TableInfo.Index>(0)
            val expected10 = TableInfo("infoCategories", columns10, foreignKeys10, indices10)
            val found10 = TableInfo.read(db, "infoCategories")
            if (expected10 != found10) {
                return validationResult(
                    StringBuilderAppender.join(
                        "infoCategories(com.nortavan.core.database.entities.InfoCategory).\n Expected:\n",
                        expected10,
                        "\n Found:\n",
                        found10
                    ),
                    false
                )
            }
            // Ten columns; content and shopLink are the two nullable ones.
            val columns11 = HashMap<String, TableInfo.Column>(10)
            columns11.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
            columns11.put("articleId", TableInfo.Column("articleId", "TEXT", true, 0, null, 1))
            columns11.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
            columns11.put("content", TableInfo.Column("content", "TEXT", false, 0, null, 1))
            columns11.put("images", TableInfo.Column("images", "TEXT", true, 0, null, 1))
            columns11.put("price", TableInfo.Column("price", "REAL", true, 0, null, 1))
            columns11.put("sizes", TableInfo.Column("sizes", "TEXT", true, 0, null, 1))
            columns11.put("gender", TableInfo.Column("gender", "TEXT", true, 0, null, 1))
            columns11.put("shopLink", TableInfo.Column("shopLink", "TEXT", false, 0, null, 1))
            val foreignKeys11 = StringBuilderAppender.putAndNewSet(columns11, "sort", TableInfo.Column("sort", "INTEGER", true, 0, null, 1), 0)
            val indices11 = HashSet<TableInfo.Index>(0)
            val expected11 = TableInfo("merchandise", columns11, foreignKeys11, indices11)
            val found11 = TableInfo.read(db, "merchandise")
            if (expected11 != found11) {
                return validationResult(
                    StringBuilderAppender.join(
                        "merchandise(com.nortavan.core.database.entities.Merchandise).\n Expected:\n",
                        expected11,
                        "\n Found:\n",
                        found11
                    ),
                    false
                )
            }
            // thumbnail, avatar, type and date are expected nullable.
            val columns12 = HashMap<String, TableInfo.Column>(7)
            columns12.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
            columns12.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
            columns12.put("content", TableInfo.Column("content", "TEXT", true, 0, null, 1))
            columns12.put("thumbnail", TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1))
            columns12.put("avatar", TableInfo.Column("avatar", "TEXT", false, 0, null, 1))
            columns12.put("type", TableInfo.Column("type", "TEXT", false, 0, null, 1))
            val foreignKeys12 = StringBuilderAppender.putAndNewSet(columns12, "date", TableInfo.Column("date", "INTEGER", false, 0, null, 1), 0)
            val indices12 = HashSet<TableInfo.Index>(0)
            val expected12 = TableInfo("news", columns12, foreignKeys12, indices12)
            val found12 = TableInfo.read(db, "news")
            if (expected12 != found12) {
                return validationResult(
                    StringBuilderAppender.join(
                        "news(com.nortavan.core.database.entities.News).\n Expected:\n",
                        expected12,
                        "\n Found:\n",
                        found12
                    ),
                    false
                )
            }
            // Eleven columns, with only id in the key; areaId and dayId sit at key position 0 and
            // are checked as cascading foreign keys with their own indexes.
            val columns13 = HashMap<String, TableInfo.Column>(11)
            columns13.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
            columns13.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
            columns13.put("avatar", TableInfo.Column("avatar", "TEXT", false, 0, null, 1))
            columns13.put("startTime", TableInfo.Column("startTime", "INTEGER", false, 0, null, 1))
            columns13.put("endTime", TableInfo.Column("endTime", "INTEGER", false, 0, null, 1))
            columns13.put("hasTime", TableInfo.Column("hasTime", "INTEGER", true, 0, null, 1))
            columns13.put("sort", TableInfo.Column("sort", "INTEGER", true, 0, null, 1))
            columns13.put("billingSort", TableInfo.Column("billingSort", "INTEGER", true, 0, null, 1))
            columns13.put("isMC", TableInfo.Column("isMC", "INTEGER", true, 0, null, 1))
            columns13.put("areaId", TableInfo.Column("areaId", "INTEGER", true, 0, null, 1))
            val foreignKeys13 = StringBuilderAppender.putAndNewSet(columns13, "dayId", TableInfo.Column("dayId", "INTEGER", true, 0, null, 1), 2)
            foreignKeys13.add(TableInfo.ForeignKey("areas", "CASCADE", "NO ACTION", Arrays.asList("areaId"), Arrays.asList("id")))
            foreignKeys13.add(TableInfo.ForeignKey("days", "CASCADE", "NO ACTION", Arrays.asList("dayId"), Arrays.asList("id")))
            val indices13 = HashSet<TableInfo.Index>(2)
            indices13.add(TableInfo.Index("index_performances_areaId", false, Arrays.asList("areaId"), Arrays.asList("ASC")))
            indices13.add(TableInfo.Index("index_performances_dayId", false, Arrays.asList("dayId"), Arrays.asList("ASC")))
            val expected13 = TableInfo("performances", columns13, foreignKeys13, indices13)
            val found13 = TableInfo.read(db, "performances")
            if (expected13 != found13) {
                return validationResult(
                    StringBuilderAppender.join(
                        "performances(com.nortavan.core.database.entities.Performance).\n Expected:\n",
                        expected13,
                        "\n Found:\n",
                        found13
                    ),
                    false
                )
            }
            // Key order is performanceId then artistId, the same as in the CREATE TABLE statement.
            val columns14 = HashMap<String, TableInfo.Column>(2)
            columns14.put("performanceId", TableInfo.Column("performanceId", "INTEGER", true, 1, null, 1))
            val foreignKeys14 = StringBuilderAppender.putAndNewSet(columns14, "artistId", TableInfo.Column("artistId", "INTEGER", true, 2, null, 1), 2)
            foreignKeys14.add(TableInfo.ForeignKey("performances", "CASCADE", "NO ACTION", Arrays.asList("performanceId"), Arrays.asList("id")))
            foreignKeys14.add(TableInfo.ForeignKey("artists", "CASCADE", "NO ACTION", Arrays.asList("artistId"), Arrays.asList("id")))
            val indices14 = HashSet<TableInfo.Index>(2)
            indices14.add(TableInfo.Index("index_performancesJunction_performanceId", false, Arrays.asList("performanceId"), Arrays.asList("ASC")))
            indices14.add(TableInfo.Index("index_performancesJunction_artistId", false, Arrays.asList("artistId"), Arrays.asList("ASC")))
            val expected14 = TableInfo("performancesJunction", columns14, foreignKeys14, indices14)
            val found14 = TableInfo.read(db, "performancesJunction")
            if (expected14 != found14) {
                return validationResult(
                    StringBuilderAppender.join(
                        "performancesJunction(com.nortavan.core.database.entities.PerformanceJunction).\n Expected:\n",
                        expected14,
                        "\n Found:\n",
                        found14
                    ),
                    false
                )
            }
            // avatar is the only nullable column, supplied through putAndNewSet as the last one.
            val columns15 = HashMap<String, TableInfo.Column>(6)
            columns15.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
            columns15.put("event", TableInfo.Column("event", "TEXT", true, 0, null, 1))
            columns15.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, 1))
            columns15.put("content", TableInfo.Column("content", "TEXT", true, 0, null, 1))
            columns15.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
            val foreignKeys15 = StringBuilderAppender.putAndNewSet(columns15, "avatar", TableInfo.Column("avatar", "TEXT", false, 0, null, 1), 0)
            val indices15 = HashSet<TableInfo.Index>(0)
            val expected15 = TableInfo("reviews", columns15, foreignKeys15, indices15)
            val found15 = TableInfo.read(db, "reviews")
            if (expected15 != found15) {
                return validationResult(
                    StringBuilderAppender.join(
                        "reviews(com.nortavan.core.database.entities.Review).\n Expected:\n",
                        expected15,
                        "\n Found:\n",
                        found15
                    ),
                    false
                )
            }
            // The map starts empty with capacity 1, because performanceId is the only column and
            // it is supplied through putAndNewSet, with 1 for its single foreign key.
            val columns16 = HashMap<String, TableInfo.Column>(1)
            val foreignKeys16 = StringBuilderAppender.putAndNewSet(columns16, "performanceId", TableInfo.Column("performanceId", "INTEGER", true, 1, null, 1), 1)
            foreignKeys16.add(TableInfo.ForeignKey("performances", "CASCADE", "NO ACTION", Arrays.asList("performanceId"), Arrays.asList("id")))
            val indices16 = HashSet<TableInfo.Index>(0)
            val expected16 = TableInfo("scheduled", columns16, foreignKeys16, indices16)
            val found16 = TableInfo.read(db, "scheduled")
            if (expected16 != found16) {
                return validationResult(
                    StringBuilderAppender.join(
                        "scheduled(com.nortavan.core.database.entities.Scheduled).\n Expected:\n",
                        expected16,
                        "\n Found:\n",
                        found16
                    ),
                    false
                )
            }
            // styleUrl, imageUrl and tilesetId are the three nullable columns.
            val columns17 = HashMap<String, TableInfo.Column>(7)
            columns17.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
            columns17.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
            columns17.put("boundary", TableInfo.Column("boundary", "TEXT", true, 0, null, 1))
            columns17.put("styleUrl", TableInfo.Column("styleUrl", "TEXT", false, 0, null, 1))
            columns17.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1))
            columns17.put("tilesetId", TableInfo.Column("tilesetId", "TEXT", false, 0, null, 1))
            val foreignKeys17 = StringBuilderAppender.putAndNewSet(columns17, "sort", TableInfo.Column("sort", "INTEGER", true, 0, null, 1), 0)
            val indices17 = HashSet<TableInfo.Index>(0)
            val expected17 = TableInfo("sitemaps", columns17, foreignKeys17, indices17)
            val found17 = TableInfo.read(db, "sitemaps")
            if (expected17 != found17) {
                return validationResult(
                    StringBuilderAppender.join(
                        "sitemaps(com.nortavan.core.database.entities.Sitemap).\n Expected:\n",
                        expected17,
                        "\n Found:\n",
                        found17
                    ),
                    false
                )
            }
            // Capacity is 3: id plus the nullable privacy and about.
            val columns18 = HashMap<String, TableInfo.Column>(3)
            columns18.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
            columns18.put("privacy", TableInfo.Column("privacy", "TEXT", false, 0, null, 1))
            val foreignKeys18 = StringBuilderAppender.putAndNewSet(columns18, "about", TableInfo.Column("about", "TEXT", false, 0, null, 1), 0)
            val indices18 = HashSet<TableInfo.Index>(0)
            val expected18 = TableInfo("static", columns18, foreignKeys18, indices18)
            val found18 = TableInfo.read(db, "static")
            if (expected18 != found18) {
                return validationResult(
                    StringBuilderAppender.join(
                        "static(com.nortavan.core.database.entities.Static).\n Expected:\n",
                        expected18,
                        "\n Found:\n",
                        found18
                    ),
                    false
                )
            }
            // content is the only nullable column; categoryId carries the foreign key to
            // ticketCategories and its index.
            val columns19 = HashMap<String, TableInfo.Column>(8)
            columns19.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
            columns19.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
            columns19.put("content", TableInfo.Column("content", "TEXT", false, 0, null, 1))
            columns19.put("price", TableInfo.Column("price", "REAL", true, 0, null, 1))
            columns19.put("sort", TableInfo.Column("sort", "INTEGER", true, 0, null, 1))
            columns19.put("status", TableInfo.Column("status", "TEXT", true, 0, null, 1))
            columns19.put("from", TableInfo.Column("from", "INTEGER", true, 0, null, 1))
            val foreignKeys19 = StringBuilderAppender.putAndNewSet(columns19, "categoryId", TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1), 1)
            foreignKeys19.add(TableInfo.ForeignKey("ticketCategories", "CASCADE", "NO ACTION", Arrays.asList("categoryId"), Arrays.asList("id")))
            val indices19 = HashSet<TableInfo.Index>(1)
            indices19.add(TableInfo.Index("index_tickets_categoryId", false, Arrays.asList("categoryId"), Arrays.asList("ASC")))
            val expected19 = TableInfo("tickets", columns19, foreignKeys19, indices19)
            val found19 = TableInfo.read(db, "tickets")
            if (expected19 != found19) {
                return validationResult(
                    StringBuilderAppender.join(
                        "tickets(com.nortavan.core.database.entities.Ticket).\n Expected:\n",
                        expected19,
                        "\n Found:\n",
                        found19
                    ),
                    false
                )
            }
            // Three required columns and no foreign keys.
            val columns20 = HashMap<String, TableInfo.Column>(3)
            columns20.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
            columns20.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
            val foreignKeys20 = StringBuilderAppender.putAndNewSet(columns20, "sort", TableInfo.Column("sort", "INTEGER", true, 0, null, 1), 0)
            val indices20 = HashSet<TableInfo.Index>(0)
            val expected20 = TableInfo("ticketCategories", columns20, foreignKeys20, indices20)
            val found20 = TableInfo.read(db, "ticketCategories")
            if (expected20 != found20) {
                return validationResult(
                    StringBuilderAppender.join(
                        "ticketCategories(com.nortavan.core.database.entities.TicketCategory).\n Expected:\n",
                        expected20,
                        "\n Found:\n",
                        found20
                    ),
                    false
                )
            }
            // avatar, type and date are expected nullable; sort is required.
            val columns21 = HashMap<String, TableInfo.Column>(7)
            columns21.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
            columns21.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
            columns21.put("youtubeId", TableInfo.Column("youtubeId", "TEXT", true, 0, null, 1))
            columns21.put("avatar", TableInfo.Column("avatar", "TEXT", false, 0, null, 1))
            columns21.put("type", TableInfo.Column("type", "TEXT", false, 0, null, 1))
            columns21.put("date", TableInfo.Column("date", "INTEGER", false, 0, null, 1))
            val foreignKeys21 = StringBuilderAppender.putAndNewSet(columns21, "sort", TableInfo.Column("sort", "INTEGER", true, 0, null, 1), 0)
            val indices21 = HashSet<TableInfo.Index>(0)
            val expected21 = TableInfo("videos", columns21, foreignKeys21, indices21)
            val found21 = TableInfo.read(db, "videos")
            if (expected21 != found21) {
                return validationResult(
                    StringBuilderAppender.join(
                        "videos(com.nortavan.core.database.entities.Video).\n Expected:\n",
                        expected21,
                        "\n Found:\n",
                        found21
                    ),
                    false
                )
            }
            // id is checked the same way as in favorites despite AUTOINCREMENT; size is required
            // text, and itemId has the foreign key and the index.
            val columns22 = HashMap<String, TableInfo.Column>(4)
            columns22.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
            columns22.put("itemId", TableInfo.Column("itemId", "INTEGER", true, 0, null, 1))
            columns22.put("quantity", TableInfo.Column("quantity", "INTEGER", true, 0, null, 1))
            val foreignKeys22 = StringBuilderAppender.putAndNewSet(columns22, "size", TableInfo.Column("size", "TEXT", true, 0, null, 1), 1)
            foreignKeys22.add(TableInfo.ForeignKey("merchandise", "CASCADE", "NO ACTION", Arrays.asList("itemId"), Arrays.asList("id")))
            val indices22 = HashSet<TableInfo.Index>(1)
            indices22.add(TableInfo.Index("index_wishlist_itemId", false, Arrays.asList("itemId"), Arrays.asList("ASC")))
            val expected22 = TableInfo("wishlist", columns22, foreignKeys22, indices22)
            val found22 = TableInfo.read(db, "wishlist")
            if (expected22 != found22) {
                return validationResult(
                    StringBuilderAppender.join(
                        "wishlist(com.nortavan.core.database.entities.Wishlist).\n Expected:\n",
                        expected22,
                        "\n Found:\n",
                        found22
                    ),
                    false
                )
            }
            // The helper turns this into a result with true and a null message.
            return validationResult(null, true)
        }
    }
}
