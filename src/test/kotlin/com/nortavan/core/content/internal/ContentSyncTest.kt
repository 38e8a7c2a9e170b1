/*
 * Runs ContentSyncer and EventRefreshViewModel end to end: a ContentServer serves a per-test copy
 * of stubs/content/data, FAURLRequestSession is pointed at it, and results land in the real
 * FADatabase, its repositories and an EventCache. start must copy the data before the server reads
 * it and create the session before any sync. stop closes the server and database and nulls every
 * repository singleton, so the next test builds fresh ones against a new database.
 */
package com.nortavan.core.content.internal

import androidx.activity.ComponentActivity
import app.content.cache.EventCache
import app.content.cache.EventRefreshViewModel
import app.http.Server
import app.http.Unexpected
import com.nortavan.core.database.FADatabase
import com.nortavan.core.foundation.requests.FAURLRequestSession
import app.database.entities.Static
import data.repository.*
import java.io.File
import java.net.ConnectException
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.content.ContentServer

/** The content sync through the app's classes: the real database and HTTP client against the stand-in (stubs/content). */
@RunWith(RobolectricTestRunner::class)
class ContentSyncTest {
    @get:Rule val data = TemporaryFolder()
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).get()
    private val db = FADatabase.getDatabase(activity)
    private lateinit var server: ContentServer
    private lateinit var cache: EventCache

    @Before
    fun start() {
        // Tests edit files in this copy (the event JSON), so the checked-in data stays unchanged
        // for later tests.
        File("stubs/content/data").copyRecursively(data.root)
        server = ContentServer(data.root)
        FAURLRequestSession.create(server.baseUrl)
        cache = EventCache(activity)
    }

    @After
    fun stop() {
        server.close()
        db.close()
        FADatabase.instance = null
        ExperienceRepository.instance = null; InfoRepository.instance = null; MerchandiseRepository.instance = null
        NewsRepository.instance = null; ReviewRepository.instance = null; ScheduleRepository.instance = null
        SitemapRepository.instance = null; StaticRepository.instance = null; TicketRepository.instance = null
        VideoRepository.instance = null
    }

    /** The event as a new EventCache reads it from disk, once the cache's own background save has ended. */
    private suspend fun stored() = cache.coroutineContext[Job]!!.children.forEach { it.cancelAndJoin() }.let { EventCache(activity).eventFlow.value!! }

    private fun frame(name: String) = "${activity.filesDir}/Photobooth/$name"

    @Test
    fun firstSyncStoresTheEventItsContentAndItsPhotoboothFrames(): Unit = runBlocking {
        ContentSyncer(db, cache).syncEventFromServer(null)

        val event = cache.eventFlow.value!!
        assertEquals(2025, event.year)
        // Frames are copied into filesDir/Photobooth and the event's frames list holds those local
        // paths, with the bytes matching the served files.
        assertEquals(listOf(frame("frame-red.png"), frame("frame-blue.png")), event.frames)
        assertTrue(File(frame("frame-red.png")).readBytes().contentEquals(File("stubs/content/data/frames/frame-red.png").readBytes()))
        assertEquals(event.frames, stored().frames)

        val schedule = db.repository<ScheduleRepository>()
        val info = db.repository<InfoRepository>()
        val tickets = db.repository<TicketRepository>()
        val sitemaps = db.repository<SitemapRepository>()
        // Row counts after one sync, in this order: days, areas, artists, performances, info,
        // reviews, news, tickets, videos, merchandise, experiences, sitemaps and annotations.
        assertEquals(listOf(1, 1, 2, 1, 1, 1, 2, 2, 1, 1, 1, 1, 1), listOf(
            schedule.loadDays(), schedule.areas.getAll(), schedule.artists.getAll(), schedule.performances.getAll(),
            info.loadInfo(), db.repository<ReviewRepository>().database.getAll(), db.repository<NewsRepository>().database.getAll(),
            tickets.loadTickets(), db.repository<VideoRepository>().database.getAll(),
            db.repository<MerchandiseRepository>().database.getAll(), db.repository<ExperienceRepository>().database.getAll(),
            sitemaps.database.getAll(), sitemaps.annotationSource.getAll(),
        ).map { it.size })
        assertEquals("About the festival", (db.repository<StaticRepository>().settings.first() as Static).about)
    }

    @Test
    fun anEventChangedOnTheServerReplacesTheStoredOneAndItsContentFollows(): Unit = runBlocking {
        val refresher = EventRefreshViewModel(db, cache)
        refresher.refresh()
        val events = File(data.root, "events/syndicate.json")
        // Every "2025" in the served event file becomes "2026", not only the year field; after the
        // second refresh the cache and the stored event hold the changed event, only the blue
        // frame remains and the news table holds only id 20.
        events.writeText(events.readText().replace("2025", "2026"))
        refresher.refresh()

        assertEquals(2026, cache.eventFlow.value!!.year)
        assertEquals(2026, stored().year)
        assertEquals(listOf(frame("frame-blue.png")), cache.eventFlow.value!!.frames)
        assertEquals(listOf(20), db.repository<NewsRepository>().database.getAll().map { it.id })
    }

    @Test
    fun aRefreshWithin30SecondsOfTheLastDoesNothing() {
        // onResume is the only trigger; half a second later the server has counted no request and
        // the cache is still empty.
        EventRefreshViewModel(db, cache).onResume(activity)
        Thread.sleep(500)
        assertEquals(0, server.requests.get())
        assertNull(cache.eventFlow.value)
    }

    @Test
    fun aServerErrorAndAnUnreachableHostReachTheCallerAsTheAppsErrors(): Unit = runBlocking {
        val syncer = ContentSyncer(db, cache)
        server.failStatus = 500
        // A 500 response surfaces as the app's Server error with the status and message, compared
        // by equality.
        assertEquals(Server(500, "Backend failure"), runCatching { syncer.syncEventFromServer(null) }.exceptionOrNull())

        // Port 1 on the loopback address normally has no listener, so the connection is refused
        // and arrives wrapped in Unexpected.
        FAURLRequestSession.create("http://127.0.0.1:1/")
        val unreachable = runCatching { syncer.syncEventFromServer(null) }.exceptionOrNull()
        assertTrue("$unreachable", unreachable is Unexpected && unreachable.exception is ConnectException)
        // Neither failure leaves an event in the cache.
        assertNull(cache.eventFlow.value)
    }
}
