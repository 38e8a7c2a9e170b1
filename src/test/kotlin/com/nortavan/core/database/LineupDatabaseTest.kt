package com.nortavan.core.database

import androidx.test.core.app.ApplicationProvider
import app.database.entities.*
import data.repository.ScheduleRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class LineupDatabaseTest {
    private val db = FADatabase.getDatabase(ApplicationProvider.getApplicationContext())
    private val repo = db.repository<ScheduleRepository>()

    @After
    fun close() {
        db.close()
        FADatabase.instance = null
        ScheduleRepository.instance = null
    }

    private fun perf(id: Int, area: Int, day: Int, start: Long?) =
        Performance(id, "P$id", null, start?.let { Date(it) }, null, start != null, id, 0, false, area, day)

    private fun lineup() = runBlocking {
        repo.days.insertDays(listOf(Day(1, "Fri", Date(1000), null, null, null, true), Day(2, "Sat", Date(2000), null, null, null, false)))
        repo.areas.insertAreas(listOf(Area(10, "Main", "rock", 1), Area(11, "Tent", null, 2)))
        repo.areas.insertAreaJunctions(listOf(AreaDayJunction(10, 1), AreaDayJunction(11, 1), AreaDayJunction(10, 2)))
        repo.artists.insertArtists(listOf(Artist(5, "A", null, false), Artist(6, "B", "b.png", true)))
        repo.performances.insertPerformances(listOf(perf(100, 10, 1, 5000), perf(101, 11, 1, 3000), perf(102, 10, 2, null)))
        repo.performances.insertPerformanceJunctions(listOf(PerformanceArtistJunction(100, 5), PerformanceArtistJunction(100, 6)))
    }

    @Test
    fun lineupReadsBackByDayAndByArea() = runBlocking {
        lineup()
        val friday = repo.performances.performancesOfDay(1).first()
        assertEquals(listOf(101, 100), friday.map { it.performance.id })
        val main = friday.single { it.performance.id == 100 }
        assertEquals("Main", main.area.name)
        assertEquals(listOf("A", "B"), main.artists.map { it.name })
        assertEquals(listOf(100, 102), repo.performances.performancesOfArea(10).first().map { it.performance.id })
        assertEquals(listOf("Main", "Tent"), repo.areas.areasOfDay(1).first().map { it.name })
        assertEquals(listOf("Fri", "Sat"), (repo.dayList.first() as List<Day>).map { it.name })
    }

    @Test
    fun removingADayCascadesToItsPerformances() = runBlocking {
        lineup()
        repo.days.deleteDays(listOf(Day(2, "Sat", Date(2000), null, null, null, false)))
        assertEquals(listOf(100, 101), repo.performances.loadPerformances().map { it.id }.sorted())
        assertEquals(emptyList<Area>(), repo.areas.areasOfDay(2).first())
    }

    @Test
    fun favouritesAndScheduleChangeTheirFlows() = runBlocking {
        lineup()
        repo.favorites.insert(Favorite(0, null, 100))
        repo.favorites.insert(Favorite(0, 5, null))
        assertEquals(listOf(100), repo.favorites.favoritePerformances().first().map { it.performanceId })
        assertEquals(listOf(5), repo.favorites.favoriteArtists().first().map { it.artistId })
        assertNotNull(repo.performances.performancesOfDay(1).first().single { it.performance.id == 100 }.favorite)
        repo.favorites.delete(Favorite(0, null, 100))
        assertEquals(emptyList<Favorite>(), repo.favorites.favoritePerformances().first())

        repo.scheduled.insert(Note(101))
        assertEquals(listOf(Note(101)), repo.scheduled.scheduled().first())
        assertEquals(Note(101), repo.performances.performancesOfDay(1).first().single { it.performance.id == 101 }.scheduled)
        repo.scheduled.delete(Note(101))
        assertNull(repo.performances.performancesOfDay(1).first().single { it.performance.id == 101 }.scheduled)
    }
}
