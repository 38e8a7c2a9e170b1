package com.nortavan.core.database

import androidx.test.core.app.ApplicationProvider
import app.database.entities.*
import com.nortavan.core.database.entities.Annotation.Coordinate
import data.repository.*
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date
import com.nortavan.core.database.entities.Sitemap.Boundary

@RunWith(RobolectricTestRunner::class)
class ContentDatabaseTest {
    private val db = FADatabase.getDatabase(ApplicationProvider.getApplicationContext())

    @After
    fun close() {
        db.close()
        FADatabase.instance = null
        NewsRepository.instance = null; ReviewRepository.instance = null; VideoRepository.instance = null
        InfoRepository.instance = null; SitemapRepository.instance = null; TicketRepository.instance = null
        MerchandiseRepository.instance = null; StaticRepository.instance = null
    }

    @Test
    fun newsReviewsAndVideosComeNewestFirst() = runBlocking {
        val news = db.repository<NewsRepository>()
        news.news.insertNews(listOf(News(1, "old", "c", null, null, null, Date(1)), News(2, "new", "c", null, null, null, Date(9))))
        assertEquals(listOf(2, 1), (news.newsFlow.first() as List<News>).map { it.id })
        val reviews = db.repository<ReviewRepository>()
        reviews.reviews.insertReviews(listOf(Review(1, "e", Date(5), "c", "n", null), Review(2, "e", Date(7), "c", "n", null)))
        assertEquals(listOf(2, 1), (reviews.reviewsFlow.first() as List<Review>).map { it.id })
        val videos = db.repository<VideoRepository>()
        videos.videos.insertVideos(listOf(Video(1, "t", "y1", null, null, Date(3), 0), Video(2, "t", "y2", null, null, Date(4), 1)))
        assertEquals(listOf("y2", "y1"), (videos.videosFlow.first() as List<Video>).map { it.youtubeId })
    }

    @Test
    fun replacingContentRemovesRowsNoLongerSent() = runBlocking {
        val news = db.repository<NewsRepository>().news
        news.insertNews(listOf(News(1, "a", "c", null, null, null, null), News(2, "b", "c", null, null, null, null)))
        val sent = listOf(News(2, "b2", "c", null, null, null, null))
        news.insertNews(sent)
        news.deleteNews(news.loadNews().filter { old -> sent.none { it.id == old.id } })
        assertEquals(sent, news.loadNews())
    }

    @Test
    fun infoTicketsAndSitemapsComeWithTheirParts() = runBlocking {
        val info = db.repository<InfoRepository>()
        info.categories.insertInfoCategories(listOf(InfoCategory(1, "Travel", "g", 1, null, 1)))
        info.infoGroups.insertItems(listOf(InfoItem(7, 2, 1, "Bus", "x"), InfoItem(8, 1, 1, "Train", "y")))
        val category = (info.categoriesWithItems.first() as List<InfoCategoryWithItems>).single()
        assertEquals(listOf("Train", "Bus"), category.items.map { it.title })

        val tickets = db.repository<TicketRepository>()
        tickets.ticketCategories.insertCategories(listOf(TicketCategory(3, "Weekend", 0)))
        tickets.tickets.insertTickets(listOf(Ticket(30, "Pass", null, 99.5, 0, TicketStatus.RegularSale, true, 3)))
        val withTickets = (tickets.categoriesWithTickets.first() as List<TicketCategoryWithItems>).single()
        assertEquals(listOf(TicketStatus.RegularSale to 99.5), withTickets.items.map { it.status to it.price })

        val sitemaps = db.repository<SitemapRepository>()
        val c = Coordinate(52.0, 5.0)
        sitemaps.database.insertSitemaps(listOf(Sitemap(4, "Site", Boundary(c, c), null, null, null, 0)))
        sitemaps.annotationSource.insertAnnotations(listOf(Annotation(40, "Bar", "food", c, null, true)))
        sitemaps.annotationSource.insertAnnotationJunctions(listOf(AnnotationJunction(4, 40)))
        val site = (sitemaps.sitemaps.first() as List<SitemapWithAnnotations>).single()
        assertEquals(listOf(c), site.annotations.map { it.coordinate })
        assertEquals(c, site.sitemap.boundary.northEast)
    }

    @Test
    fun wishlistMergesQuantityByItemAndSize() = runBlocking {
        val shop = db.repository<MerchandiseRepository>()
        shop.database.insertMerchandise(listOf(Merchandise(1, "A1", "Shirt", null, listOf("i.png"), 20.0, listOf("S", "M"), "u", null, 0)))
        shop.wishlist.upsert(Wishlist(0, 1, 1, "M"))
        shop.wishlist.upsert(Wishlist(0, 1, 2, "M"))
        shop.wishlist.upsert(Wishlist(0, 1, 1, "S"))
        val rows = (shop.wishlistFlow.first() as List<WishlistWithItem>).map { it.wishlist.size to it.wishlist.quantity }
        assertEquals(setOf("M" to 3, "S" to 1), rows.toSet())
        assertEquals(listOf("S", "M"), (shop.merchandise.first() as List<Merchandise>).single().sizes)

        val pages = db.repository<StaticRepository>()
        pages.settings.insert(Static(1, "privacy", "about"))
        assertEquals(Static(1, "privacy", "about"), pages.page.first())
    }
}
