/*
 * Drives ScheduleViewModel, SitemapViewModel and InfoCategoryLoader against the real database,
 * seeding rows through the repositories first. The schedule test changes favourites and notes
 * through the view model, reads the result back from the repository flow, and waits for a flag the
 * view model sets on its own. SitemapViewModel is built with 1 to list sitemaps and with 0 to list
 * info groups. close clears the database and the three repository singletons.
 */
package com.nortavan.core.database

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.database.entities.*
import app.events.EventStatus
import app.settings.JsonSerializers
import app.sitemap.InfoWrapper
import app.sitemap.SitemapViewModel
import app.timetable.ScheduleViewModel
import app.ui.InfoCategoryLoader
import com.nortavan.core.content.objects.FAEvent
import com.nortavan.core.database.entities.Annotation.Coordinate
import com.nortavan.core.database.entities.Sitemap.Boundary
import data.repository.*
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The timetable, sitemap and info screens' view models over the real database. */
@RunWith(RobolectricTestRunner::class)
class ScreenViewModelTest {
    private val db = FADatabase.getDatabase(ApplicationProvider.getApplicationContext())

    @After
    fun close() {
        db.close()
        FADatabase.instance = null
        ScheduleRepository.instance = null; SitemapRepository.instance = null; InfoRepository.instance = null
    }

    /**
     * content_update and timezone are null and other event keys are absent, so FAEvent decodes
     * from name, slug, year and the timetable flag.
     */
    private fun event(timetable: Boolean) = JsonSerializers.decode(FAEvent.serializer(),
        """{"name": "Fest", "slug": "fest", "year": 2024, "content_update": null, "timezone": null, "timetable": $timetable}""")

    @Test
    fun scheduleViewModelTogglesFavouritesAndScheduleOnlyWithPermission() = runBlocking {
        val repo = db.repository<ScheduleRepository>()
        val now = System.currentTimeMillis()
        // The day runs from a minute before now to a minute after, so the festival is in progress
        // when the view model starts.
        repo.database.insertDays(listOf(Day(1, "Fri", Date(now), null, Date(now - 60_000), Date(now + 60_000), true)))
        repo.areas.insertAreas(listOf(Area(10, "Main", null, 1)))
        repo.performances.insertPerformances(listOf(Performance(100, "P", null, Date(now), null, true, 1, 0, false, 10, 1)))
        val permission = mutableStateOf(true)
        val viewModel = ScheduleViewModel(db, event(true), 1f, permission, 120f, false)
        suspend fun performance() = (repo.days.first() as List<DayWithDetails>).single().performances.single()

        // toggleSchedule adds a favourite on the first call and removes it on the second,
        // reporting Added then Deleted.
        assertEquals(EventStatus.Added, viewModel.toggleSchedule(performance()))
        assertEquals(100, performance().favorite!!.performanceId)
        assertEquals(EventStatus.Deleted, viewModel.toggleSchedule(performance()))
        assertNull(performance().favorite)
        // updateSchedule writes a Note keyed by the performance id, separate from the favourite.
        assertEquals(EventStatus.Added, viewModel.updateSchedule(performance(), EventStatus.Added))
        assertEquals(Note(100), performance().scheduled)
        assertEquals(EventStatus.Deleted, viewModel.updateSchedule(performance(), EventStatus.Deleted))
        // Nothing scheduled to delete: the missing note is reported as Failed.
        assertEquals(EventStatus.Failed, viewModel.updateSchedule(performance(), EventStatus.Deleted))
        permission.value = false
        // With the permission state turned off, the call reports NoPermission and writes no
        // favourite.
        assertEquals(EventStatus.NoPermission, viewModel.toggleSchedule(performance()))
        assertNull(performance().favorite)

        // The festival runs now, so the view model's start-up read marks it as scheduled now.
        repeat(1000) { if (!viewModel.currentlyScheduledNow.value) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertTrue(viewModel.currentlyScheduledNow.value)
    }

    @Test
    fun sitemapViewModelObservesOneSitemapAndInfoLoaderListsAGroupsCategoriesWithItems() = runBlocking {
        val sitemaps = db.repository<SitemapRepository>()
        val c = Coordinate(52.0, 5.0)
        sitemaps.database.insertSitemaps(listOf(Sitemap(4, "Site", Boundary(c, c), null, null, null, 0), Sitemap(5, "Camp", Boundary(c, c), null, null, null, 1)))
        sitemaps.annotationSource.insertAnnotations(listOf(Annotation(40, "Bar", "food", c, null, true)))
        sitemaps.annotationSource.insertJunctions(listOf(AnnotationJunction(4, 40)))
        val map = SitemapViewModel(db, 1)
        val site = map.observeSitemap(4).first()!!
        assertEquals("Site" to listOf("Bar"), site.sitemap.name to site.annotations.map { it.name })
        // The list holds both sitemaps, including 5, which has no annotations.
        assertEquals(2, (map.sitemaps.first() as List<*>).size)

        val info = db.repository<InfoRepository>()
        // The last argument orders categories within a group: Food (1) before Travel (2) in g; h
        // holds only Other.
        info.categories.insertCategories(listOf(InfoCategory(1, "Travel", "g", 1, null, 2), InfoCategory(2, "Food", "g", 1, null, 1), InfoCategory(3, "Other", "h", 2, null, 1)))
        // The third argument is the category: Bus and Train go to Travel (1), Fries to Food (2).
        info.database.insertItems(listOf(InfoItem(7, 1, 1, "Bus", "x"), InfoItem(8, 2, 1, "Train", "y"), InfoItem(9, 1, 2, "Fries", "z")))
        val infoScreen = SitemapViewModel(db, 0)
        assertEquals(listOf("g", "h"), (infoScreen.sitemaps.first() as List<InfoGroup>).map { it.group })
        val state = mutableStateOf<Any?>(null)
        // The loader runs in a child of runBlocking and is cancelled once state is filled, so
        // runBlocking can return.
        val job = launch { InfoCategoryLoader(infoScreen, "g", state).invoke(this) }
        withTimeout(5000) { while (state.value == null) delay(10) }
        job.cancel()
        // Each category (in sort order) comes as a header row followed by its items.
        val rows = (state.value as List<InfoWrapper>).map { it.category?.title ?: it.item!!.title }
        assertEquals(listOf("Food", "Fries", "Travel"), rows.take(3))
        // Travel's items are compared as a set, as their order is not under test.
        assertEquals(setOf("Bus", "Train"), rows.drop(3).toSet())
    }
}
