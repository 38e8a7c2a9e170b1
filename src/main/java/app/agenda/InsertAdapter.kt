package app.agenda

import Id.d_2
import Id.m0_2
import app.settings.JsonSerializers

/** Room insert adapter; [entityIndex] selects the table and entity type it binds. */
class InsertAdapter(
    database: androidx.room.s_2,
    private val entityIndex: Int,
) : androidx.room.j_2<Any>(database) {
    /**
     * The index picks the SQL here and the entity cast in u(), so both must agree. Any value
     * outside 0..20 falls through to the wishlist statement.
     */
    override fun g(): String = when (entityIndex) {
        // OR REPLACE makes a repeated (sitemapId, annotationId) pair overwrite the existing row
        // instead of aborting, so re-linking the same pair is harmless.
        0 -> "INSERT OR REPLACE INTO `annotationsJunction` (`sitemapId`,`annotationId`) VALUES (?,?)"
        // Plain INSERT uses SQLite's default ABORT conflict handling, so inserting an id that
        // already exists throws rather than overwriting.
        1 -> "INSERT INTO `annotations` (`id`,`name`,`category`,`coordinate`,`icon`,`infoView`) VALUES (?,?,?,?,?,?)"
        2 -> "INSERT OR REPLACE INTO `areasJunction` (`areaId`,`dayId`) VALUES (?,?)"
        3 -> "INSERT INTO `areas` (`id`,`name`,`genre`,`sort`) VALUES (?,?,?,?)"
        4 -> "INSERT INTO `artists` (`id`,`name`,`avatar`,`isMC`) VALUES (?,?,?,?)"
        5 -> "INSERT INTO `days` (`id`,`name`,`date`,`dateFormat`,`startTime`,`endTime`,`isDefault`) VALUES (?,?,?,?,?,?,?)"
        6 -> "INSERT INTO `experiences` (`id`,`name`,`content`,`price`,`image`,`from`,`ticketsOnly`,`storeLink`,`sort`) VALUES (?,?,?,?,?,?,?,?,?)"
        // nullif(?, 0) turns a bound id of 0 into NULL, so SQLite assigns a fresh rowid. For
        // example, id 0 gets a new key, while id 7 replaces row 7.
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
     * Bind positions are 1-based and must follow the column order of the matching string in g().
     * Reordering columns there without changing the indexes here stores values in the wrong
     * columns.
     */
    override fun u(statement: v4.e_2, entity: Any?) {
        when (entityIndex) {
            0 -> {
                // This cast throws ClassCastException if the entity does not match entityIndex.
                val e = entity as app.database.entities.AnnotationJunction
                statement.L(1, e.sitemapId)
                statement.L(2, e.annotationId.toLong())
            }
            1 -> {
                val e = entity as app.database.entities.Annotation2
                statement.L(1, e.id)
                statement.r(2, e.name)
                statement.r(3, e.category)
                // The coordinate is stored as JSON text. Changing its serializer shape affects how
                // existing rows are read back.
                val coordinateJson = JsonSerializers.encode(com.nortavan.core.database.entities.Annotation.Coordinate.serializer(), e.coordinate)
                statement.r(4, coordinateJson)
                // Nullable columns take a separate call when the value is null, and a typed bind
                // otherwise.
                if (e.icon == null) statement.o0(5) else statement.r(5, e.icon)
                // Booleans are stored as 1 or 0, because SQLite has no boolean type.
                statement.L(6, if (e.infoView) 1L else 0L)
            }
            2 -> {
                val e = entity as app.database.entities.AreaDayJunction
                statement.L(1, e.areaId)
                statement.L(2, e.dayId)
            }
            3 -> {
                val e = entity as app.database.entities.Area
                statement.L(1, e.id)
                statement.r(2, e.name)
                if (e.genre == null) statement.o0(3) else statement.r(3, e.genre)
                statement.L(4, e.sort)
            }
            4 -> {
                val e = entity as app.database.entities.Artist
                statement.L(1, e.id)
                statement.r(2, e.name)
                if (e.avatar == null) statement.o0(3) else statement.r(3, e.avatar)
                statement.L(4, if (e.isMC) 1L else 0L)
            }
            5 -> {
                val e = entity as app.database.entities.Day
                statement.L(1, e.id.toLong())
                statement.r(2, e.name)
                // Dates are stored as the long from `time`, not as text, so ordering by this
                // column is numeric.
                statement.L(3, e.date.time)
                if (e.dateFormat == null) statement.o0(4) else statement.r(4, e.dateFormat)
                // startTime and endTime may be absent, and a null stays distinct from a zero time.
                if (e.startTime == null) statement.o0(5) else statement.L(5, e.startTime.time)
                if (e.endTime == null) statement.o0(6) else statement.L(6, e.endTime.time)
                statement.L(7, if (e.isDefault) 1L else 0L)
            }
            6 -> {
                val e = entity as app.database.entities.Experience
                statement.L(1, e.id)
                statement.r(2, e.name)
                statement.r(3, e.content)
                statement.m0(e.price, 4)
                if (e.image == null) statement.o0(5) else statement.r(5, e.image)
                statement.L(6, if (e.from) 1L else 0L)
                statement.L(7, if (e.ticketsOnly) 1L else 0L)
                statement.r(8, e.storeLink)
                statement.L(9, e.sort)
            }
            7 -> {
                val e = entity as app.database.entities.Favorite
                // An id of 0 is rewritten to NULL by the SQL, so new favorites can be bound with
                // 0.
                statement.L(1, e.id)
                // Either artistId or performanceId may be null, so a favorite can point at only
                // one of them.
                if (e.artistId == null) statement.o0(2) else statement.L(2, e.artistId.toLong())
                if (e.performanceId == null) statement.o0(3) else statement.L(3, e.performanceId.toLong())
            }
            8 -> {
                val e = entity as app.database.entities.InfoCategory
                statement.L(1, e.id)
                statement.r(2, e.title)
                statement.r(3, e.group)
                statement.L(4, e.sort.toLong())
                if (e.image == null) statement.o0(5) else statement.r(5, e.image)
                statement.L(6, e.status.toLong())
            }
            9 -> {
                val e = entity as app.database.entities.InfoItem
                statement.L(1, e.id.toLong())
                statement.r(2, e.title)
                statement.r(3, e.content)
                statement.L(4, e.sort.toLong())
                statement.L(5, e.kind.toLong())
            }
            10 -> {
                val e = entity as app.database.entities.Merchandise
                statement.L(1, e.id)
                statement.r(2, e.articleId)
                statement.r(3, e.name)
                if (e.content == null) statement.o0(4) else statement.r(4, e.content)
                // The list is stored as one JSON text column rather than as a separate table.
                statement.r(5, JsonSerializers.encode(d_2(m0_2.a, 0), e.images))
                statement.m0(e.price, 6)
                statement.r(7, JsonSerializers.encode(d_2(m0_2.a, 0), e.sizes))
                statement.r(8, e.gender)
                if (e.shopLink == null) statement.o0(9) else statement.r(9, e.shopLink)
                statement.L(10, e.sort)
            }
            11 -> {
                val e = entity as app.database.entities.News
                statement.L(1, e.id)
                statement.r(2, e.title)
                statement.r(3, e.content)
                if (e.thumbnail == null) statement.o0(4) else statement.r(4, e.thumbnail)
                if (e.avatar == null) statement.o0(5) else statement.r(5, e.avatar)
                if (e.type == null) statement.o0(6) else statement.r(6, e.type)
                if (e.date == null) statement.o0(7) else statement.L(7, e.date.time)
            }
            12 -> {
                val e = entity as app.database.entities.PerformanceArtistJunction
                statement.L(1, e.performanceId)
                statement.L(2, e.artistId)
            }
            13 -> {
                val e = entity as app.database.entities.Performance
                statement.L(1, e.id)
                statement.r(2, e.name)
                if (e.avatar == null) statement.o0(3) else statement.r(3, e.avatar)
                if (e.startTime == null) statement.o0(4) else statement.L(4, e.startTime.time)
                if (e.endTime == null) statement.o0(5) else statement.L(5, e.endTime.time)
                statement.L(6, if (e.hasTime) 1L else 0L)
                statement.L(7, e.sort)
                statement.L(8, e.billingSort)
                statement.L(9, if (e.isMC) 1L else 0L)
                statement.L(10, e.areaId)
                statement.L(11, e.dayId)
            }
            14 -> {
                val e = entity as app.database.entities.Review
                statement.L(1, e.id.toLong())
                statement.r(2, e.event)
                statement.L(3, e.date.time)
                statement.r(4, e.content)
                statement.r(5, e.name)
                if (e.avatar == null) statement.o0(6) else statement.r(6, e.avatar)
            }
            15 -> {
                val e = entity as app.database.entities.Note
                // The row holds only the performance id. With OR REPLACE, scheduling the same
                // performance twice keeps one row.
                statement.L(1, e.performanceId.toLong())
            }
            16 -> {
                val e = entity as app.database.entities.SitemapEntity
                statement.L(1, e.id)
                statement.r(2, e.name)
                // The boundary is stored as JSON text through its own serializer, as the
                // annotation coordinate is.
                statement.r(3, JsonSerializers.encode(com.nortavan.core.database.entities.Sitemap.Boundary.serializer(), e.boundary))
                if (e.styleUrl == null) statement.o0(4) else statement.r(4, e.styleUrl)
                if (e.imageUrl == null) statement.o0(5) else statement.r(5, e.imageUrl)
                if (e.tilesetId == null) statement.o0(6) else statement.r(6, e.tilesetId)
                statement.L(7, e.sort)
            }
            17 -> {
                val e = entity as app.database.entities.StaticPage
                statement.L(1, e.id.toLong())
                if (e.privacy == null) statement.o0(2) else statement.r(2, e.privacy)
                if (e.about == null) statement.o0(3) else statement.r(3, e.about)
            }
            18 -> {
                val e = entity as app.database.entities.TicketCategory
                statement.L(1, e.id)
                statement.r(2, e.title)
                statement.L(3, e.sort)
            }
            19 -> {
                val e = entity as app.database.entities.Ticket
                statement.L(1, e.id)
                statement.r(2, e.title)
                if (e.content == null) statement.o0(3) else statement.r(3, e.content)
                statement.m0(e.price, 4)
                statement.L(5, e.sort)
                // Status is stored by its name string, so renaming that constant changes what is
                // written for new rows.
                statement.r(6, e.status.name)
                statement.L(7, if (e.from) 1L else 0L)
                statement.L(8, e.categoryId)
            }
            20 -> {
                val e = entity as app.database.entities.Video
                statement.L(1, e.id)
                statement.r(2, e.title)
                statement.r(3, e.youtubeId)
                if (e.avatar == null) statement.o0(4) else statement.r(4, e.avatar)
                if (e.type == null) statement.o0(5) else statement.r(5, e.type)
                if (e.date == null) statement.o0(6) else statement.L(6, e.date.time)
                statement.L(7, e.sort)
            }
            else -> {
                val e = entity as app.database.entities.Wishlist
                // As with favorites, an id of 0 lets SQLite assign the key through nullif.
                statement.L(1, e.id)
                statement.L(2, e.itemId)
                statement.L(3, e.quantity)
                statement.r(4, e.size)
            }
        }
    }
}
