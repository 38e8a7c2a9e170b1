/*
 * Drives SitemapScreen.Content in a Compose rule over a database filled by a ContentSyncer run
 * against a local ContentServer. It then inspects the map view the screen builds: its style,
 * camera bounds, GeoJSON sources, layers, view annotations, plugins and offline downloads. start()
 * empties the map library's process-wide offline stores, serves a per-test copy of the content
 * fixtures, points the request session at the server and syncs one event. stop() tears this down
 * and resets the database and repository singletons, so each test starts with none set. Helpers
 * find the MapView inside the Compose window, wait for its style and send taps at map coordinates.
 */
package app.screens

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.children
import app.attribution.AttributionPlugin
import app.content.cache.EventCache
import app.database.entities.Sitemap
import com.mapbox.common.MapboxOptions
import com.mapbox.common.TileStore
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.OfflineManager
import com.mapbox.maps.plugin.Plugin
import com.nortavan.core.content.internal.ContentSyncer
import com.nortavan.core.content.objects.FAEvent
import com.nortavan.core.database.FADatabase
import com.nortavan.core.database.entities.Annotation.Coordinate
import com.nortavan.core.database.entities.Sitemap.Boundary
import com.nortavan.core.foundation.requests.FAURLRequestSession
import data.repository.*
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.content.ContentServer
import ui.screens.OfflineDownloadJob

/**
 * The sitemap tab as the nav host joins it (SitemapScreen.Content(null, database, event, "")),
 * on the stand-in's content synced into the real database and on the map stand-in (stubs/mapbox).
 */
@RunWith(RobolectricTestRunner::class)
class SitemapScreenTest {
    /**
     * The activity rule gives the screen a real activity window, whose decor view find() searches
     * for the MapView.
     */
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()
    @get:Rule val data = TemporaryFolder()
    private lateinit var server: ContentServer
    private lateinit var cache: EventCache
    private lateinit var db: FADatabase
    private lateinit var event: FAEvent

    @Before
    fun start() = runBlocking {
        // Emptied before the screen runs, so the token seen afterwards can only have been set by
        // the screen.
        MapboxOptions.accessToken = ""
        // Style packs and tile regions live in process-wide stores; emptying both keeps one test's
        // downloads from satisfying another test's checks.
        OfflineManager.stylePacks.clear()
        TileStore.create().regions.clear()
        // The server reads from this temporary copy, so a test may rewrite files without touching
        // the fixtures.
        File("stubs/content/data").copyRecursively(data.root)
        server = ContentServer(data.root)
        FAURLRequestSession.create(server.baseUrl)
        db = FADatabase.getDatabase(compose.activity)
        cache = EventCache(compose.activity)
        // Fills the database and the cache from the server once; the event is then read from the
        // cache's flow, and it is non-null only if that sync produced one.
        ContentSyncer(db, cache).syncEventFromServer(null)
        event = cache.eventFlow.value!!
    }

    @After
    fun stop() = runBlocking {
        // The screen's queries end with its composition, before the database closes (the rule's own end comes after this).
        compose.activityRule.scenario.moveToState(androidx.lifecycle.Lifecycle.State.DESTROYED)
        // Cancels each child job of the cache's scope and waits for it, so no cache work touches
        // the database after it closes below.
        cache.coroutineContext[Job]!!.children.forEach { it.cancelAndJoin() }
        server.close()
        db.close()
        // The singleton field is reset after the close, so the next test does not find a closed
        // instance set.
        FADatabase.instance = null
        ExperienceRepository.instance = null; InfoRepository.instance = null; MerchandiseRepository.instance = null
        NewsRepository.instance = null; ReviewRepository.instance = null; ScheduleRepository.instance = null
        SitemapRepository.instance = null; StaticRepository.instance = null; TicketRepository.instance = null
        VideoRepository.instance = null
    }

    /**
     * Depth-first search: returns the view itself when it is a MapView, otherwise the first
     * MapView found among its children in order, searching nested ViewGroups recursively; null
     * when there is none.
     */
    private fun find(view: View): MapView? = view as? MapView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull(::find)

    /** Shows the tab and waits until the map has loaded the sitemap's style. */
    private fun showMap(): MapView {
        compose.setContent { SitemapScreen.Content(null, db, event, "") }
        // The style URI stays null until a style is loaded, so a non-null value means the screen
        // has both created the map and applied the sitemap's style; the search is then repeated to
        // return the view.
        compose.waitUntil(10_000) { find(compose.activity.window.decorView)?.getMapboxMap()?.styleURI != null }
        return find(compose.activity.window.decorView)!!
    }

    private fun tap(mapView: MapView, point: Point) {
        // Converts the geographic point to screen pixels using the map's current camera, so the
        // tap lands on whatever is drawn there.
        val pixel = mapView.getMapboxMap().pixelForCoordinate(point)
        compose.runOnUiThread {
            // A down and an up 50 ms apart at the same pixel, sent straight to the map view on the
            // UI thread, so the map reads them as one tap.
            val time = SystemClock.uptimeMillis()
            mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, pixel.x.toFloat(), pixel.y.toFloat(), 0))
            mapView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, pixel.x.toFloat(), pixel.y.toFloat(), 0))
        }
        // Lets the screen recompose after the tap before the caller checks labels or annotations.
        compose.waitForIdle()
    }

    /**
     * The coordinate of the one food annotation in the synced content, used both as the marker's
     * expected geometry and as a tap target.
     */
    private val bar = Point.fromLngLat(7.455, 51.495)

    @Test
    fun theMapShowsTheStoredSitemapsStyleAndBoundsItsAnnotationsAsMarkersAndTheHeader() {
        val map = showMap().getMapboxMap()

        assertEquals("mapbox://styles/festival/site", map.styleURI)
        // The nav host passes no token: the setting's token is in effect.
        assertEquals("stand-in-token", MapboxOptions.accessToken)
        val bounds = map.bounds
        // The camera bounds equal the stored sitemap boundary, read here as west, south, east,
        // north.
        assertEquals(listOf(7.45, 51.49, 7.46, 51.5), listOf(bounds.bounds!!.southwest().longitude(), bounds.bounds!!.southwest().latitude(),
            bounds.bounds!!.northeast().longitude(), bounds.bounds!!.northeast().latitude()))
        assertEquals(17.5, bounds.maxZoom, 0.0)
        // The markers reach the source only after the style has loaded, so the test waits for the
        // source rather than reading it at once.
        compose.waitUntil(5_000) { map.sourceData["annotations-food"] != null }
        val marker = map.sourceData["annotations-food"]!!.features.single()
        // The feature carries the annotation's id and name as string properties and its coordinate
        // as geometry.
        assertEquals(listOf("16", "Bar", bar), listOf(marker.getStringProperty("id"), marker.getStringProperty("name"), marker.geometry()))
        assertEquals("annotations-food", map.layers["annotations-food"]!!["source"]!!.contents)
        compose.onNodeWithText("Site").assertIsDisplayed()
    }

    @Test
    fun aTapOnAnAnnotationShowsItsLabelAndATapElsewhereHidesIt() {
        val mapView = showMap()
        compose.waitUntil(5_000) { mapView.getMapboxMap().sourceData["annotations-food"] != null }

        tap(mapView, bar)
        compose.onNodeWithText("Bar").assertIsDisplayed()
        // Exactly one view annotation exists, and it is anchored at the tapped marker.
        assertEquals(bar, mapView.viewAnnotationManager.annotations.values.single().geometry)

        // A point far from the site boundary, where no marker is drawn.
        tap(mapView, Point.fromLngLat(-40.0, 10.0))
        compose.onNodeWithText("Bar").assertDoesNotExist()
        assertTrue(mapView.viewAnnotationManager.annotations.isEmpty())
    }

    @Test
    fun theLayersButtonListsTheLayersAndTurnsOneOffAndOn() {
        val mapView = showMap()
        val map = mapView.getMapboxMap()
        compose.waitUntil(5_000) { map.sourceData["annotations-food"] != null }

        compose.onNodeWithContentDescription("Layers").performClick()
        compose.onNodeWithText("food").assertIsDisplayed()
        compose.onNodeWithContentDescription("food").performClick()
        // Toggling writes the layer's visibility property, so the wait polls the style until it
        // reads none.
        compose.waitUntil(5_000) { map.getStyleLayerProperty("annotations-food", "visibility").value.contents == "none" }
        // A hidden layer's markers can't be tapped.
        tap(mapView, bar)
        assertTrue(mapView.viewAnnotationManager.annotations.isEmpty())

        compose.onNodeWithContentDescription("food").performClick()
        compose.waitUntil(5_000) { map.getStyleLayerProperty("annotations-food", "visibility").value.contents == "visible" }
    }

    @Test
    fun theInfoPagesListTheGroupsAndAGroupsCategoriesAndItems() {
        showMap()

        compose.onNodeWithText("Practical").performClick()
        // The group's page fills asynchronously, so the test waits until a node with the item text
        // exists.
        compose.waitUntil(5_000) { compose.onAllNodes(androidx.compose.ui.test.hasText("Lockers")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Facilities").assertIsDisplayed()
        // An item's detail text is absent until that item is clicked.
        compose.onNodeWithText("At the entrance").assertDoesNotExist()
        compose.onNodeWithText("Lockers").performClick()
        compose.onNodeWithText("At the entrance").assertIsDisplayed()
    }

    @Test
    fun theAttributionDialogOpensAnAttributionsPageAndAsksAboutTelemetryAndTheScaleBarFollowsTheZoom() {
        val mapView = showMap()

        compose.onNodeWithContentDescription("Attribution").performClick()
        compose.onNodeWithText("Map data").assertIsDisplayed()
        compose.onNodeWithText("© OpenStreetMap").performClick()
        // The attribution link leaves the app as an activity intent, which the shadow activity
        // records.
        assertEquals("https://www.openstreetmap.org/copyright", shadowOf(compose.activity).nextStartedActivity.dataString)

        compose.onNodeWithContentDescription("Attribution").performClick()
        compose.onNodeWithText("Mapbox Telemetry").performClick()
        compose.onNodeWithText("DISAGREE").performClick()
        val plugin = mapView.getPlugin<AttributionPlugin>(Plugin.MAPBOX_ATTRIBUTION_PLUGIN_ID)!!
        // DISAGREE is expected to switch off the user's telemetry request state in the attribution
        // plugin's delegate; the wait polls for that.
        compose.waitUntil(5_000) { !plugin.mapAttributionDelegate.telemetry().userTelemetryRequestState }

        // At zoom 16 and this latitude a pixel (mdpi) is about 0.74 m: the 100 dp bar stands for 50 m.
        compose.runOnUiThread { mapView.getMapboxMap().setCamera(CameraOptions.Builder().center(bar).zoom(16.0).build()) }
        compose.onNodeWithText("50 m").assertIsDisplayed()
    }

    @Test
    fun theMapRegionIsDownloadedForOfflineUse() {
        showMap()

        // The region id joins the sitemap's name and id with an underscore: name "Site" and id 15
        // give "Site_15".
        compose.waitUntil(5_000) { TileStore.create().regions["Site_15"] != null }
        assertEquals(setOf("mapbox://styles/festival/site"), OfflineManager.stylePacks.keys)
        val area = (TileStore.create().regions["Site_15"]!!.geometry as Polygon).coordinates().single()
        // The region's polygon starts at the boundary's south-west corner and also contains the
        // north-east corner.
        assertEquals(Point.fromLngLat(7.45, 51.49), area.first())
        assertTrue(Point.fromLngLat(7.46, 51.5) in area)
    }

    @Test
    fun aSitemapWithoutStyleShowsTheMapUnavailable() {
        runBlocking {
            val sitemaps = db.repository<SitemapRepository>()
            // Stores sitemap 15 with the same boundary but a null fourth argument, the position
            // that holds the style URI in the other Sitemap built below.
            sitemaps.database.insertSitemaps(listOf(Sitemap(15, "Site", Boundary(Coordinate(51.49, 7.45), Coordinate(51.5, 7.46)), null, null, null, 1)))
        }
        compose.setContent { SitemapScreen.Content(null, db, event, "") }

        compose.waitUntil(5_000) { compose.onAllNodes(androidx.compose.ui.test.hasText("Map unavailable")).fetchSemanticsNodes().isNotEmpty() }
        // With no style the screen shows only the text and creates no MapView.
        assertNull(find(compose.activity.window.decorView))
    }

    @Test
    fun aStylePackThatFailsToLoadEndsTheDownloadWithoutARegion() = runBlocking {
        // No access token: the stand-in refuses the style pack.
        MapboxOptions.accessToken = ""
        // The sitemap is built directly, so the download job runs without any screen.
        val sitemap = Sitemap(15, "Site", Boundary(Coordinate(51.49, 7.45), Coordinate(51.5, 7.46)), "mapbox://styles/festival/site", null, null, 1)
        val stylePack = androidx.compose.runtime.mutableStateOf<Any?>(null)
        val tiles = androidx.compose.runtime.mutableStateOf<Any?>(null)

        // The job runs to its end inside runBlocking, so the checks below see its final state.
        OfflineDownloadJob(sitemap, stylePack, tiles).run()

        assertTrue(OfflineManager.stylePacks.isEmpty())
        assertFalse("Site_15" in TileStore.create().regions)
        // The tiles state stays null, because no tile download started after the style pack
        // failed.
        assertNull(tiles.value)
    }
}
