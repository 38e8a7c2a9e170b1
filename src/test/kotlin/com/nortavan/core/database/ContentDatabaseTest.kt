/*
 * Exercises the content repositories that FADatabase hands out through repository<T>(): rows go in
 * through each repository's DAOs and come back through its flows or load calls with ordering,
 * joins and replacement applied. Flows are read once with first() and cast to the row type. close
 * shuts the database and clears FADatabase.instance and each repository singleton, so every test
 * starts from a new database.
 */
package com.nortavan.core.database

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.test.core.app.ApplicationProvider
import app.agenda.DataLoader
import app.agenda.GroupedTitleLoader
import app.database.entities.*
import app.wishlist.WishlistViewModel
import com.nortavan.core.database.entities.Annotation.Coordinate
import com.nortavan.core.database.entities.Sitemap.Boundary
import data.repository.*
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The festival's content kinds through FADatabase.getDatabase, their repositories and DAOs. */
@RunWith(RobolectricTestRunner::class)
class ContentDatabaseTest {
    private val db = FADatabase.getDatabase(ApplicationProvider.getApplicationContext())

    @After
    fun close() {
        db.close()
        FADatabase.instance = null
        NewsRepository.instance = null; ReviewRepository.instance = null; VideoRepository.instance = null
        InfoRepository.instance = null; SitemapRepository.instance = null; TicketRepository.instance = null
        MerchandiseRepository.instance = null; StaticRepository.instance = null; ExperienceRepository.instance = null
    }

    @Test
    fun newsReviewsAndVideosComeNewestFirst() = runBlocking {
        val news = db.repository<NewsRepository>()
        news.database.insertNews(listOf(News(1, "old", "c", null, null, null, Date(1)), News(2, "new", "c", null, null, null, Date(9))))
        // Newest first by date: the news dated 9 ms comes before the one dated 1 ms, and review 2
        // (7 ms) before review 1 (5 ms).
        assertEquals(listOf(2, 1), (news.news.first() as List<News>).map { it.id })
        val reviews = db.repository<ReviewRepository>()
        reviews.database.insertReviews(listOf(Review(1, "e", Date(5), "c", "n", null), Review(2, "e", Date(7), "c", "n", null)))
        assertEquals(listOf(2, 1), (reviews.reviews.first() as List<Review>).map { it.id })
        val videos = db.repository<VideoRepository>()
        videos.database.insertVideos(listOf(Video(1, "t", "y1", null, null, Date(3), 0), Video(2, "t", "y2", null, null, Date(4), 1)))
        // The sixth argument is the date; 4 ms beats 3 ms, so y2 comes first.
        assertEquals(listOf("y2", "y1"), (videos.videos.first() as List<Video>).map { it.youtubeId })
    }

    @Test
    fun replacingContentRemovesRowsNoLongerSent() = runBlocking {
        val info = db.repository<InfoRepository>()
        info.categories.insertCategories(listOf(InfoCategory(1, "Travel", "g", 1, null, 1)))
        info.database.insertItems(listOf(InfoItem(7, 2, 1, "Bus", "x"), InfoItem(8, 1, 1, "Train", "y")))
        val sent = listOf(InfoItem(8, 1, 1, "Train", "z"))
        // Inserting an existing id replaces the row, so item 8 now has content "z".
        info.database.insertItems(sent)
        // The steps a replacement needs: insert what was sent, then delete the stored rows whose
        // ids were not sent; here that deletes only item 7.
        info.database.deleteItems(info.loadInfo().map { it.item }.filter { old -> sent.none { it.id == old.id } })
        assertEquals(listOf("z"), info.loadInfo().map { it.item.content })
    }

    @Test
    fun infoTicketsAndSitemapsComeWithTheirParts() = runBlocking {
        val info = db.repository<InfoRepository>()
        info.categories.insertCategories(listOf(InfoCategory(1, "Travel", "g", 1, null, 1)))
        info.database.insertItems(listOf(InfoItem(7, 2, 1, "Bus", "x"), InfoItem(8, 1, 1, "Train", "y")))
        // The info screen's query (InfoCategoryLoader): the categories of a group with their items.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM infoCategories WHERE `group` = ? ORDER BY sort ASC", 1).apply { bindString(1, "g") }
        // Room reruns the loader whenever the info or infoCategories tables change; its result is
        // read as InfoCategoryWithItems rows.
        val categories = CoroutinesRoom.createFlow(db, false, arrayOf("info", "infoCategories"), GroupedTitleLoader(info.categories as DataLoader, query, 0))
        val category = (categories.first() as List<InfoCategoryWithItems>).single()
        // Both items have category 1, so the single category carries both; they are sorted because
        // their order is not under test.
        assertEquals(listOf("Bus", "Train"), category.items.map { it.title }.sorted())

        val tickets = db.repository<TicketRepository>()
        tickets.ticketCategories.insertCategories(listOf(TicketCategory(3, "Weekend", 0)))
        // The ticket's last argument, 3, links it to the Weekend category, which is how it appears
        // under that category in both the flow and loadTickets.
        tickets.database.insertTickets(listOf(Ticket(30, "Pass", null, 99.5, 0, TicketStatus.RegularSale, true, 3)))
        val withTickets = (tickets.tickets.first() as List<TicketCategoryWithItems>).single()
        assertEquals(listOf(TicketStatus.RegularSale to 99.5), withTickets.items.map { it.status to it.price })
        assertEquals("Weekend", tickets.loadTickets().single().category.title)

        val sitemaps = db.repository<SitemapRepository>()
        val c = Coordinate(52.0, 5.0)
        sitemaps.database.insertSitemaps(listOf(Sitemap(4, "Site", Boundary(c, c), null, null, null, 0)))
        sitemaps.annotationSource.insertAnnotations(listOf(Annotation(40, "Bar", "food", c, null, true)))
        // The junction row pairs sitemap 4 with annotation 40, which puts the annotation into that
        // sitemap's list.
        sitemaps.annotationSource.insertJunctions(listOf(AnnotationJunction(4, 40)))
        val site = (sitemaps.sitemaps.first() as List<SitemapWithAnnotations>).single()
        assertEquals(listOf(c), site.annotations.map { it.coordinate })
        // Boundary(c, c) gives both corners the same point, so northEast comes back equal to c.
        assertEquals(c, site.sitemap.boundary.northEast)
    }

    @Test
    fun wishlistMergesQuantityByItemAndSizeAndStaticPagesAreKept() = runBlocking {
        val shop = db.repository<MerchandiseRepository>()
        shop.database.insertMerchandise(listOf(Merchandise(1, "A1", "Shirt", null, listOf("i.png"), 20.0, listOf("S", "M"), "u", null, 0)))
        val wishlist = WishlistViewModel(db)
        wishlist.upsertItem(1, "M", 1)
        // A second upsert for the same item and size adds to the quantity: 1 then 2 gives one M
        // row with 3, while S gets its own row with 1.
        wishlist.upsertItem(1, "M", 2)
        wishlist.upsertItem(1, "S", 1)
        val rows = (wishlist.countFlow.first() as List<WishlistWithItem>).map { it.wishlist.size to it.wishlist.quantity }
        assertEquals(setOf("M" to 3, "S" to 1), rows.toSet())
        // The merchandise's sizes list comes back from storage in its original order.
        assertEquals(listOf("S", "M"), (wishlist.wishlistFlow.first() as List<Merchandise>).single().sizes)

        val pages = db.repository<StaticRepository>()
        pages.database.insert(Static(1, "privacy", "about"))
        // Same id 1 inserted twice: the second row replaces the first, so the settings flow shows
        // "about us".
        pages.database.insert(Static(1, "privacy", "about us"))
        assertEquals(Static(1, "privacy", "about us"), pages.settings.first())
    }
}
