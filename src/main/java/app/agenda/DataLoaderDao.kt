package app.agenda

import app.database.entities.*
import com.nortavan.core.database.FADatabase_Impl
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
import kotlinx.coroutines.flow.Flow

/**
 * The DAO role of DataLoader: FADatabase_Impl builds one per DAO, told apart by [type]: 0
 * favorites, 1 info categories, 2 info, 3 merchandise, 4 news, 5 reviews, 6 scheduled, 7
 * sitemaps, 8 ticket categories, 9 tickets, 10 videos, 11 wishlist. The library roles of the
 * merged class stay in DataLoader.kt.
 */
class DataLoader(database: FADatabase_Impl, @JvmField val type: Int) : FavoriteDao, InfoCategoryDao, InfoDao,
    MerchandiseDao, NewsDao, ReviewDao, ScheduledDao, SitemapDao, TicketCategoryDao, TicketDao, VideoDao, WishlistDao {

    @JvmField
    var source: Any? = database

    private val db get() = source as FADatabase_Impl

    // Favorites (0)
    override suspend fun insert(favorite: Favorite) = db.write(listOf(
        "INSERT OR REPLACE INTO `favorites` (`id`,`artistId`,`performanceId`) VALUES (nullif(?, 0),?,?)" to
            arrayOf<Any?>(favorite.id, favorite.artistId, favorite.performanceId)))

    /** Removes the favourite of the same artist or performance (the id of a new Favorite is 0). */
    override suspend fun delete(favorite: Favorite) = db.write(listOf(
        "DELETE FROM favorites WHERE id = ? OR (artistId IS ? AND performanceId IS ?)" to
            arrayOf<Any?>(favorite.id, favorite.artistId, favorite.performanceId)))

    override fun favorites(): Flow<List<Favorite>> =
        db.watch(arrayOf("favorites")) { db.readList("SELECT * FROM favorites") { it.favorite() } }

    override fun favoriteArtists(): Flow<List<Favorite>> =
        db.watch(arrayOf("favorites")) { db.readList("SELECT * FROM favorites WHERE artistId IS NOT NULL") { it.favorite() } }

    override fun favoritePerformances(): Flow<List<Favorite>> =
        db.watch(arrayOf("favorites")) { db.readList("SELECT * FROM favorites WHERE performanceId IS NOT NULL") { it.favorite() } }

    // Info categories (1) and info (2)
    override suspend fun insertInfoCategories(categories: List<InfoCategory>) = db.write(categories.map {
        "INSERT OR REPLACE INTO `infoCategories` (`id`,`title`,`group`,`groupSort`,`groupTitle`,`sort`) VALUES (?,?,?,?,?,?)" to
            arrayOf<Any?>(it.id, it.title, it.group, it.groupSort, it.groupTitle, it.sort)
    })

    override suspend fun loadInfoCategories(): List<InfoCategory> = db.load("SELECT * FROM infoCategories") { it.infoCategory() }

    override suspend fun deleteInfoCategories(categories: List<InfoCategory>) = db.write(deletes("infoCategories", categories.map { it.id }))

    override fun categoriesWithItems(): Flow<List<InfoCategoryWithItems>> = db.watch(arrayOf("info", "infoCategories")) {
        val items = db.readList("SELECT * FROM info ORDER BY sort ASC") { it.infoItem() }.groupBy { it.categoryId }
        db.readList("SELECT * FROM infoCategories ORDER BY groupSort, infoCategories.sort, `group` ASC") { it.infoCategory() }
            .map { InfoCategoryWithItems(it, items[it.id].orEmpty()) }
    }

    override suspend fun insertItems(items: List<InfoItem>) = db.write(items.map {
        "INSERT OR REPLACE INTO `info` (`id`,`title`,`content`,`sort`,`categoryId`) VALUES (?,?,?,?,?)" to
            arrayOf<Any?>(it.id, it.title, it.content, it.sort, it.categoryId)
    })

    override suspend fun loadInfo(): List<InfoItem> = db.load("SELECT * FROM info") { it.infoItem() }

    override suspend fun deleteItems(items: List<InfoItem>) = db.write(deletes("info", items.map { it.id }))

    // Merchandise (3)
    override suspend fun insertMerchandise(merchandise: List<Merchandise>) = db.write(merchandise.map {
        "INSERT OR REPLACE INTO `merchandise` (`id`,`articleId`,`name`,`content`,`images`,`price`,`sizes`,`gender`,`shopLink`,`sort`) VALUES (?,?,?,?,?,?,?,?,?,?)" to
            arrayOf<Any?>(it.id, it.articleId, it.name, it.content, encodeStrings(it.images), it.price, encodeStrings(it.sizes), it.gender, it.shopLink, it.sort)
    })

    override suspend fun loadMerchandise(): List<Merchandise> = db.load("SELECT * FROM merchandise") { it.merchandise() }

    override suspend fun deleteMerchandise(merchandise: List<Merchandise>) = db.write(deletes("merchandise", merchandise.map { it.id }))

    override fun merchandise(): Flow<List<Merchandise>> = db.watch(arrayOf("merchandise")) {
        db.readList("SELECT * FROM merchandise ORDER BY sort ASC, articleId ASC, name ASC") { it.merchandise() }
    }

    // News (4)
    override suspend fun insertNews(news: List<News>) = db.write(news.map {
        "INSERT OR REPLACE INTO `news` (`id`,`title`,`content`,`thumbnail`,`avatar`,`type`,`date`) VALUES (?,?,?,?,?,?,?)" to
            arrayOf<Any?>(it.id, it.title, it.content, it.thumbnail, it.avatar, it.type, it.date.millis())
    })

    override suspend fun loadNews(): List<News> = db.load("SELECT * FROM news") { it.news() }

    override suspend fun deleteNews(news: List<News>) = db.write(deletes("news", news.map { it.id }))

    override fun news(): Flow<List<News>> =
        db.watch(arrayOf("news")) { db.readList("SELECT * FROM news ORDER BY date DESC") { it.news() } }

    // Reviews (5)
    override suspend fun insertReviews(reviews: List<Review>) = db.write(reviews.map {
        "INSERT OR REPLACE INTO `reviews` (`id`,`event`,`date`,`content`,`name`,`avatar`) VALUES (?,?,?,?,?,?)" to
            arrayOf<Any?>(it.id, it.event, it.date.time, it.content, it.name, it.avatar)
    })

    override suspend fun loadReviews(): List<Review> = db.load("SELECT * FROM reviews") { it.review() }

    override suspend fun deleteReviews(reviews: List<Review>) = db.write(deletes("reviews", reviews.map { it.id }))

    override fun reviews(): Flow<List<Review>> =
        db.watch(arrayOf("reviews")) { db.readList("SELECT * FROM reviews ORDER BY date DESC") { it.review() } }

    // Scheduled (6)
    override suspend fun insert(scheduled: Note) = db.write(listOf(
        "INSERT OR REPLACE INTO `scheduled` (`performanceId`) VALUES (?)" to arrayOf<Any?>(scheduled.performanceId)))

    override suspend fun delete(scheduled: Note) = db.write(listOf(
        "DELETE FROM `scheduled` WHERE `performanceId` = ?" to arrayOf<Any?>(scheduled.performanceId)))

    override fun scheduled(): Flow<List<Note>> =
        db.watch(arrayOf("scheduled")) { db.readList("SELECT * FROM scheduled") { Note(it.int("performanceId")) } }

    // Sitemaps (7)
    override suspend fun insertSitemaps(sitemaps: List<Sitemap>) = db.write(sitemaps.map {
        "INSERT OR REPLACE INTO `sitemaps` (`id`,`name`,`boundary`,`styleUrl`,`imageUrl`,`tilesetId`,`sort`) VALUES (?,?,?,?,?,?,?)" to
            arrayOf<Any?>(it.id, it.name, encodeBoundary(it.boundary), it.styleUrl, it.imageUrl, it.tilesetId, it.sort)
    })

    override suspend fun loadSitemaps(): List<Sitemap> = db.load("SELECT * FROM sitemaps") { it.sitemap() }

    override suspend fun deleteSitemaps(sitemaps: List<Sitemap>) = db.write(deletes("sitemaps", sitemaps.map { it.id }))

    override fun sitemaps(): Flow<List<SitemapWithAnnotations>> = db.watch(arrayOf("sitemaps", "annotations", "annotationsJunction")) {
        db.readList("SELECT * FROM sitemaps ORDER BY sort ASC") { it.sitemap() }.map { sitemap ->
            val annotations = db.readList(
                "SELECT annotations.* FROM annotations INNER JOIN annotationsJunction ON annotations.id = annotationsJunction.annotationId WHERE annotationsJunction.sitemapId = ?",
                sitemap.id,
            ) { it.annotation() }
            SitemapWithAnnotations(sitemap, ArrayList(annotations))
        }
    }

    // Ticket categories (8) and tickets (9)
    override suspend fun insertCategories(categories: List<TicketCategory>) = db.write(categories.map {
        "INSERT OR REPLACE INTO `ticketCategories` (`id`,`title`,`sort`) VALUES (?,?,?)" to arrayOf<Any?>(it.id, it.title, it.sort)
    })

    override suspend fun loadTicketCategories(): List<TicketCategory> = db.load("SELECT * FROM ticketCategories") { it.ticketCategory() }

    override suspend fun deleteCategories(categories: List<TicketCategory>) = db.write(deletes("ticketCategories", categories.map { it.id }))

    override fun categoriesWithTickets(): Flow<List<TicketCategoryWithItems>> = db.watch(arrayOf("tickets", "ticketCategories")) {
        val tickets = db.readList("SELECT * FROM tickets ORDER BY sort ASC") { it.ticket() }.groupBy { it.categoryId }
        db.readList("SELECT * FROM ticketCategories ORDER BY sort ASC") { it.ticketCategory() }
            .map { TicketCategoryWithItems(it, ArrayList(tickets[it.id].orEmpty())) }
    }

    override suspend fun insertTickets(tickets: List<Ticket>) = db.write(tickets.map {
        "INSERT OR REPLACE INTO `tickets` (`id`,`title`,`content`,`price`,`sort`,`status`,`from`,`categoryId`) VALUES (?,?,?,?,?,?,?,?)" to
            arrayOf<Any?>(it.id, it.title, it.content, it.price, it.sort, it.status.name, it.from.bit(), it.categoryId)
    })

    override suspend fun loadTickets(): List<Ticket> = db.load("SELECT * FROM tickets") { it.ticket() }

    override suspend fun deleteTickets(tickets: List<Ticket>) = db.write(deletes("tickets", tickets.map { it.id }))

    // Videos (10)
    override suspend fun insertVideos(videos: List<Video>) = db.write(videos.map {
        "INSERT OR REPLACE INTO `videos` (`id`,`title`,`youtubeId`,`avatar`,`type`,`date`,`sort`) VALUES (?,?,?,?,?,?,?)" to
            arrayOf<Any?>(it.id, it.title, it.youtubeId, it.avatar, it.type, it.date.millis(), it.sort)
    })

    override suspend fun loadVideos(): List<Video> = db.load("SELECT * FROM videos") { it.video() }

    override suspend fun deleteVideos(videos: List<Video>) = db.write(deletes("videos", videos.map { it.id }))

    override fun videos(): Flow<List<Video>> =
        db.watch(arrayOf("videos")) { db.readList("SELECT * FROM videos ORDER BY date DESC, sort ASC") { it.video() } }

    // Wishlist (11)
    override suspend fun getWishlistItem(itemId: Int, size: String): Wishlist? =
        db.load("SELECT * FROM wishlist WHERE itemId = ? AND size = ? LIMIT 1", itemId, size) { it.wishlist() }.firstOrNull()

    /** Adding an item again in the same size adds to the quantity of its row. */
    override suspend fun upsert(wishlist: Wishlist) {
        val existing = getWishlistItem(wishlist.itemId, wishlist.size)
        if (existing != null && existing.id != wishlist.id) {
            db.write(listOf("UPDATE `wishlist` SET `quantity` = `quantity` + ? WHERE `id` = ?" to arrayOf<Any?>(wishlist.quantity, existing.id)))
        } else {
            db.write(listOf("INSERT OR REPLACE INTO `wishlist` (`id`,`itemId`,`quantity`,`size`) VALUES (nullif(?, 0),?,?,?)" to
                arrayOf<Any?>(wishlist.id, wishlist.itemId, wishlist.quantity, wishlist.size)))
        }
    }

    override suspend fun delete(wishlist: Wishlist) = db.write(deletes("wishlist", listOf(wishlist.id)))

    override fun wishlist(): Flow<List<WishlistWithItem>> = db.watch(arrayOf("merchandise", "wishlist")) {
        val items = db.readList("SELECT * FROM merchandise") { it.merchandise() }.associateBy { it.id }
        db.readList("SELECT * FROM wishlist") { it.wishlist() }.mapNotNull { w -> items[w.itemId]?.let { WishlistWithItem(w, it) } }
    }
}
