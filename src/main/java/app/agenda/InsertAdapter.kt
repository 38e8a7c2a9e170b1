/*
 * Builds and fills the SQL INSERT statement for one of twenty-two tables, chosen by the integer
 * given at construction. Room's EntityInsertionAdapter calls createQuery to get the SQL it
 * compiles into a statement, then calls bind once per entity to fill that statement's placeholders
 * before running it. Both methods branch on the same entityIndex, so the column list in each SQL
 * string and the bind calls for that index must stay in the same order and count. An index outside
 * 0 to 20, including a negative one, falls through to the wishlist branch in both methods. Passing
 * an entity whose class does not match the index fails at the cast in bind with a
 * ClassCastException.
 */
package app.agenda

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import androidx.sqlite.db.SupportSQLiteStatement
import app.settings.JsonSerializers

/** Room insert adapter; [entityIndex] selects the table and entity type it binds. */
class InsertAdapter(
    database: androidx.room.RoomDatabase,
    private val entityIndex: Int,
) : androidx.room.EntityInsertionAdapter<Any>(database) {
    /**
     * Indexes 0, 2, 7, 12 and 15 use INSERT OR REPLACE, so a row that conflicts on a unique or
     * primary key replaces the old row. Every other index uses plain INSERT, which aborts with a
     * constraint error on such a conflict, so callers inserting there must not resend existing
     * keys.
     */
    override fun createQuery(): String = when (entityIndex) {
        // Junction rows hold only the two foreign ids, so re-inserting the same pair replaces it
        // instead of failing.
        0 -> "INSERT OR REPLACE INTO `annotationsJunction` (`sitemapId`,`annotationId`) VALUES (?,?)"
        1 -> "INSERT INTO `annotations` (`id`,`name`,`category`,`coordinate`,`icon`,`infoView`) VALUES (?,?,?,?,?,?)"
        2 -> "INSERT OR REPLACE INTO `areasJunction` (`areaId`,`dayId`) VALUES (?,?)"
        3 -> "INSERT INTO `areas` (`id`,`name`,`genre`,`sort`) VALUES (?,?,?,?)"
        4 -> "INSERT INTO `artists` (`id`,`name`,`avatar`,`isMC`) VALUES (?,?,?,?)"
        5 -> "INSERT INTO `days` (`id`,`name`,`date`,`dateFormat`,`startTime`,`endTime`,`isDefault`) VALUES (?,?,?,?,?,?,?)"
        6 -> "INSERT INTO `experiences` (`id`,`name`,`content`,`price`,`image`,`from`,`ticketsOnly`,`storeLink`,`sort`) VALUES (?,?,?,?,?,?,?,?,?)"
        // nullif(?, 0) writes NULL into id when the bound id is 0, and the given value otherwise.
        // The wishlist string in the else branch does the same for its id. For example, a Favorite
        // with id 0 is stored with a NULL id, while id 12 is stored as 12.
        7 -> "INSERT OR REPLACE INTO `favorites` (`id`,`artistId`,`performanceId`) VALUES (nullif(?, 0),?,?)"
        8 -> "INSERT INTO `infoCategories` (`id`,`title`,`group`,`groupSort`,`groupTitle`,`sort`) VALUES (?,?,?,?,?,?)"
        9 -> "INSERT INTO `info` (`id`,`title`,`content`,`sort`,`categoryId`) VALUES (?,?,?,?,?)"
        10 -> "INSERT INTO `merchandise` (`id`,`articleId`,`name`,`content`,`images`,`price`,`sizes`,`gender`,`shopLink`,`sort`) VALUES (?,?,?,?,?,?,?,?,?,?)"
        11 -> "INSERT INTO `news` (`id`,`title`,`content`,`thumbnail`,`avatar`,`type`,`date`) VALUES (?,?,?,?,?,?,?)"
        12 -> "INSERT OR REPLACE INTO `performancesJunction` (`performanceId`,`artistId`) VALUES (?,?)"
        13 -> "INSERT INTO `performances` (`id`,`name`,`avatar`,`startTime`,`endTime`,`hasTime`,`sort`,`billingSort`,`isMC`,`areaId`,`dayId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
        14 -> "INSERT INTO `reviews` (`id`,`event`,`date`,`content`,`name`,`avatar`) VALUES (?,?,?,?,?,?)"
        15 -> "INSERT OR REPLACE INTO `scheduled` (`performanceId`) VALUES (?)"
        16 -> "INSERT INTO `sitemaps` (`id`,`name`,`boundary`,`styleUrl`,`imageUrl`,`tilesetId`,`sort`) VALUES (?,?,?,?,?,?,?)"
        17 -> "INSERT INTO `static` (`id`,`privacy`,`about`) VALUES (?,?,?)"
        18 -> "INSERT INTO `ticketCategories` (`id`,`title`,`sort`) VALUES (?,?,?)"
        19 -> "INSERT INTO `tickets` (`id`,`title`,`content`,`price`,`sort`,`status`,`from`,`categoryId`) VALUES (?,?,?,?,?,?,?,?)"
        20 -> "INSERT INTO `videos` (`id`,`title`,`youtubeId`,`avatar`,`type`,`date`,`sort`) VALUES (?,?,?,?,?,?,?)"
        else -> "INSERT INTO `wishlist` (`id`,`itemId`,`quantity`,`size`) VALUES (nullif(?, 0),?,?,?)"
    }

    /**
     * Placeholders are numbered from 1 in the order of the column list in createQuery. Nullable
     * fields go through bindNull, because the bindString and bindLong calls take non-null values.
     * Booleans are stored as 1 or 0, and id, sort and foreign-key fields are widened with toLong.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (entityIndex) {
            0 -> {
                // The cast has to match the index. A wrong entity type for this adapter throws
                // here, before anything is bound.
                val e = entity as app.database.entities.AnnotationJunction
                statement.bindLong(1, e.sitemapId.toLong())
                statement.bindLong(2, e.annotationId.toLong())
            }
            1 -> {
                val e = entity as app.database.entities.Annotation
                statement.bindLong(1, e.id.toLong())
                statement.bindString(2, e.name)
                statement.bindString(3, e.category)
                // The coordinate object is stored as a JSON string in one text column. Code that
                // reads it back must decode it with the same serializer.
                val coordinateJson = JsonSerializers.encode(com.nortavan.core.database.entities.Annotation.Coordinate.serializer(), e.coordinate)
                statement.bindString(4, coordinateJson)
                // Checking for null first lets Kotlin smart-cast icon to a non-null String for
                // bindString. The same pattern repeats for every nullable column below.
                if (e.icon == null) statement.bindNull(5) else statement.bindString(5, e.icon)
                statement.bindLong(6, if (e.infoView) 1L else 0L)
            }
            2 -> {
                val e = entity as app.database.entities.AreaDayJunction
                statement.bindLong(1, e.areaId.toLong())
                statement.bindLong(2, e.dayId.toLong())
            }
            3 -> {
                val e = entity as app.database.entities.Area
                statement.bindLong(1, e.id.toLong())
                statement.bindString(2, e.name)
                if (e.genre == null) statement.bindNull(3) else statement.bindString(3, e.genre)
                statement.bindLong(4, e.sort.toLong())
            }
            4 -> {
                val e = entity as app.database.entities.Artist
                statement.bindLong(1, e.id.toLong())
                statement.bindString(2, e.name)
                if (e.avatar == null) statement.bindNull(3) else statement.bindString(3, e.avatar)
                statement.bindLong(4, if (e.isMC) 1L else 0L)
            }
            5 -> {
                val e = entity as app.database.entities.Day
                statement.bindLong(1, e.id.toLong())
                statement.bindString(2, e.name)
                // The date is stored as the long from its time property, not as text. Rows
                // therefore compare and sort numerically on this column.
                statement.bindLong(3, e.date.time.toLong())
                if (e.dateFormat == null) statement.bindNull(4) else statement.bindString(4, e.dateFormat)
                // startTime and endTime are optional, so a Day without them gets NULL in slots 5
                // and 6 rather than a zero value.
                if (e.startTime == null) statement.bindNull(5) else statement.bindLong(5, e.startTime.time.toLong())
                if (e.endTime == null) statement.bindNull(6) else statement.bindLong(6, e.endTime.time.toLong())
                statement.bindLong(7, if (e.isDefault) 1L else 0L)
            }
            6 -> {
                val e = entity as app.database.entities.Experience
                statement.bindLong(1, e.id.toLong())
                statement.bindString(2, e.name)
                statement.bindString(3, e.content)
                // Prices are bound as doubles, so they are stored as floating-point values in the
                // database.
                statement.bindDouble(4, e.price)
                if (e.image == null) statement.bindNull(5) else statement.bindString(5, e.image)
                statement.bindLong(6, if (e.from) 1L else 0L)
                statement.bindLong(7, if (e.ticketsOnly) 1L else 0L)
                statement.bindString(8, e.storeLink)
                statement.bindLong(9, e.sort.toLong())
            }
            7 -> {
                val e = entity as app.database.entities.Favorite
                // An id of 0 reaches the nullif in the SQL and ends up NULL. For example,
                // Favorite(id=0, artistId=5, performanceId=null) binds 0, 5 and NULL, and yields a
                // row with id NULL, artistId 5 and performanceId NULL.
                statement.bindLong(1, e.id.toLong())
                if (e.artistId == null) statement.bindNull(2) else statement.bindLong(2, e.artistId.toLong())
                if (e.performanceId == null) statement.bindNull(3) else statement.bindLong(3, e.performanceId.toLong())
            }
            8 -> {
                val e = entity as app.database.entities.InfoCategory
                statement.bindLong(1, e.id.toLong())
                statement.bindString(2, e.title)
                statement.bindString(3, e.group)
                statement.bindLong(4, e.groupSort.toLong())
                if (e.groupTitle == null) statement.bindNull(5) else statement.bindString(5, e.groupTitle)
                statement.bindLong(6, e.sort.toLong())
            }
            9 -> {
                val e = entity as app.database.entities.InfoItem
                statement.bindLong(1, e.id.toLong())
                statement.bindString(2, e.title)
                statement.bindString(3, e.content)
                statement.bindLong(4, e.sort.toLong())
                statement.bindLong(5, e.categoryId.toLong())
            }
            10 -> {
                val e = entity as app.database.entities.Merchandise
                statement.bindLong(1, e.id.toLong())
                statement.bindString(2, e.articleId)
                statement.bindString(3, e.name)
                if (e.content == null) statement.bindNull(4) else statement.bindString(4, e.content)
                // Both the images and sizes lists are flattened to JSON arrays of strings in
                // single text columns. An empty list is stored as an empty JSON array, not as
                // NULL.
                statement.bindString(5, JsonSerializers.encode(ListSerializer(String.serializer()), e.images))
                statement.bindDouble(6, e.price)
                statement.bindString(7, JsonSerializers.encode(ListSerializer(String.serializer()), e.sizes))
                statement.bindString(8, e.gender)
                if (e.shopLink == null) statement.bindNull(9) else statement.bindString(9, e.shopLink)
                statement.bindLong(10, e.sort.toLong())
            }
            11 -> {
                val e = entity as app.database.entities.News
                statement.bindLong(1, e.id.toLong())
                statement.bindString(2, e.title)
                statement.bindString(3, e.content)
                if (e.thumbnail == null) statement.bindNull(4) else statement.bindString(4, e.thumbnail)
                if (e.avatar == null) statement.bindNull(5) else statement.bindString(5, e.avatar)
                if (e.type == null) statement.bindNull(6) else statement.bindString(6, e.type)
                // News may have no date. In that case slot 7 is NULL, and any ordering by this
                // column has to handle rows that lack a value.
                if (e.date == null) statement.bindNull(7) else statement.bindLong(7, e.date.time.toLong())
            }
            12 -> {
                val e = entity as app.database.entities.PerformanceArtistJunction
                statement.bindLong(1, e.performanceId.toLong())
                statement.bindLong(2, e.artistId.toLong())
            }
            13 -> {
                val e = entity as app.database.entities.Performance
                statement.bindLong(1, e.id.toLong())
                statement.bindString(2, e.name)
                if (e.avatar == null) statement.bindNull(3) else statement.bindString(3, e.avatar)
                // When startTime or endTime is null, slot 4 or 5 is NULL. hasTime is bound
                // independently in slot 6, so the two are not derived from each other here.
                if (e.startTime == null) statement.bindNull(4) else statement.bindLong(4, e.startTime.time.toLong())
                if (e.endTime == null) statement.bindNull(5) else statement.bindLong(5, e.endTime.time.toLong())
                statement.bindLong(6, if (e.hasTime) 1L else 0L)
                statement.bindLong(7, e.sort.toLong())
                statement.bindLong(8, e.billingSort.toLong())
                statement.bindLong(9, if (e.isMC) 1L else 0L)
                statement.bindLong(10, e.areaId.toLong())
                statement.bindLong(11, e.dayId.toLong())
            }
            14 -> {
                val e = entity as app.database.entities.Review
                statement.bindLong(1, e.id.toLong())
                statement.bindString(2, e.event)
                statement.bindLong(3, e.date.time.toLong())
                statement.bindString(4, e.content)
                statement.bindString(5, e.name)
                if (e.avatar == null) statement.bindNull(6) else statement.bindString(6, e.avatar)
            }
            15 -> {
                // Index 15 takes a Note entity but writes only its performanceId into the
                // scheduled table. With INSERT OR REPLACE, scheduling the same performance twice
                // leaves a single row.
                val e = entity as app.database.entities.Note
                statement.bindLong(1, e.performanceId.toLong())
            }
            16 -> {
                val e = entity as app.database.entities.Sitemap
                statement.bindLong(1, e.id.toLong())
                statement.bindString(2, e.name)
                // The boundary object is serialized to a JSON string, in the same way as the
                // annotation coordinate, so the reader needs the matching serializer.
                statement.bindString(3, JsonSerializers.encode(com.nortavan.core.database.entities.Sitemap.Boundary.serializer(), e.boundary))
                if (e.styleUrl == null) statement.bindNull(4) else statement.bindString(4, e.styleUrl)
                if (e.imageUrl == null) statement.bindNull(5) else statement.bindString(5, e.imageUrl)
                if (e.tilesetId == null) statement.bindNull(6) else statement.bindString(6, e.tilesetId)
                statement.bindLong(7, e.sort.toLong())
            }
            17 -> {
                val e = entity as app.database.entities.Static
                statement.bindLong(1, e.id.toLong())
                if (e.privacy == null) statement.bindNull(2) else statement.bindString(2, e.privacy)
                if (e.about == null) statement.bindNull(3) else statement.bindString(3, e.about)
            }
            18 -> {
                val e = entity as app.database.entities.TicketCategory
                statement.bindLong(1, e.id.toLong())
                statement.bindString(2, e.title)
                statement.bindLong(3, e.sort.toLong())
            }
            19 -> {
                val e = entity as app.database.entities.Ticket
                statement.bindLong(1, e.id.toLong())
                statement.bindString(2, e.title)
                if (e.content == null) statement.bindNull(3) else statement.bindString(3, e.content)
                statement.bindDouble(4, e.price)
                statement.bindLong(5, e.sort.toLong())
                // The status is stored by its name string. Renaming the enum constant changes the
                // text written for new rows, and rows already stored keep the old text.
                statement.bindString(6, e.status.name)
                statement.bindLong(7, if (e.from) 1L else 0L)
                statement.bindLong(8, e.categoryId.toLong())
            }
            20 -> {
                val e = entity as app.database.entities.Video
                statement.bindLong(1, e.id.toLong())
                statement.bindString(2, e.title)
                statement.bindString(3, e.youtubeId)
                if (e.avatar == null) statement.bindNull(4) else statement.bindString(4, e.avatar)
                if (e.type == null) statement.bindNull(5) else statement.bindString(5, e.type)
                // Video dates are optional like News dates, and NULL is stored when absent. The
                // sort value is always bound.
                if (e.date == null) statement.bindNull(6) else statement.bindLong(6, e.date.time.toLong())
                statement.bindLong(7, e.sort.toLong())
            }
            else -> {
                // Any index not matched above lands here, so an unexpected index expects a
                // Wishlist entity. The id goes through nullif in the SQL, so 0 becomes NULL.
                val e = entity as app.database.entities.Wishlist
                statement.bindLong(1, e.id.toLong())
                statement.bindLong(2, e.itemId.toLong())
                statement.bindLong(3, e.quantity.toLong())
                // size is bound with bindString and has no null branch, so a wishlist row always
                // carries a size string.
                statement.bindString(4, e.size)
            }
        }
    }
}
