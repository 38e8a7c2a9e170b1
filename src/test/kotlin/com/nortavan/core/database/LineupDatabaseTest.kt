/*
 * Builds a small lineup through ScheduleRepository's DAOs and checks that the days flow joins each
 * day with its performances, areas, artists, favourite and scheduled note. lineup() must run first
 * in each test; days() and friday() read the flow afresh on every call, so each check sees the
 * latest rows. close clears FADatabase.instance and ScheduleRepository.instance for the next test.
 */
package com.nortavan.core.database

import androidx.test.core.app.ApplicationProvider
import app.database.entities.*
import data.repository.ScheduleRepository
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The lineup (days, areas, artists, performances), favourites and the schedule through ScheduleRepository. */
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

    /**
     * A performance without a start time also gets false in the sixth argument; the seventh
     * repeats the id.
     */
    private fun perf(id: Int, area: Int, day: Int, start: Long?) =
        Performance(id, "P$id", null, start?.let { Date(it) }, null, start != null, id, 0, false, area, day)

    /**
     * Fri (1) has Main and Tent, Sat (2) only Main; 100 is Main on Fri at 5000 ms, 101 Tent on Fri
     * at 3000 ms, 102 Main on Sat with no start; 100 has artists A and B.
     */
    private fun lineup() = runBlocking {
        repo.database.insertDays(listOf(Day(1, "Fri", Date(1000), null, null, null, true), Day(2, "Sat", Date(2000), null, null, null, false)))
        repo.areas.insertAreas(listOf(Area(10, "Main", "rock", 1), Area(11, "Tent", null, 2)))
        repo.areas.insertJunctions(listOf(AreaDayJunction(10, 1), AreaDayJunction(11, 1), AreaDayJunction(10, 2)))
        repo.artists.insertArtists(listOf(Artist(5, "A", null, false), Artist(6, "B", "b.png", true)))
        repo.performances.insertPerformances(listOf(perf(100, 10, 1, 5000), perf(101, 11, 1, 3000), perf(102, 10, 2, null)))
        repo.performances.insertJunctions(listOf(PerformanceArtistJunction(100, 5), PerformanceArtistJunction(100, 6)))
    }

    private suspend fun days() = repo.days.first() as List<DayWithDetails>
    private suspend fun friday(id: Int) = days().single { it.day.id == 1 }.performances.single { it.performance.id == id }

    @Test
    fun lineupReadsBackByDayAndByArea() = runBlocking {
        lineup()
        val days = days()
        assertEquals(listOf("Fri", "Sat"), days.map { it.day.name })
        assertEquals(listOf(100, 101), days[0].performances.map { it.performance.id }.sorted())
        assertEquals(listOf("Main", "Tent"), days[0].areas.map { it.name }.sorted())
        val main = friday(100)
        assertEquals("Main" to "Fri", main.area.name to main.day.name)
        assertEquals(listOf("A", "B"), main.artists.map { it.name }.sorted())
        val byArea = repo.areas.getAll().associate { it.area.name to it.days.map { day -> day.name }.sorted() }
        assertEquals(mapOf("Main" to listOf("Fri", "Sat"), "Tent" to listOf("Fri")), byArea)
        // performanceList returns all three in id order, including 102, which has no start time.
        assertEquals(listOf(100, 101, 102), (repo.performanceList.first() as List<PerformanceWithDetails>).map { it.performance.id })

        // Replacing the days removes a day no longer sent, and its performances with it.
        repo.database.deleteDays(listOf(days[1].day))
        // Only 102 was on Saturday, so 100 and 101 remain.
        assertEquals(listOf(100, 101), repo.performances.getAll().map { it.performance.id })
    }

    @Test
    fun favouritesAndScheduleChangeTheirFlows() = runBlocking {
        lineup()
        // Adding and then removing a favourite for 100 shows up on the performance read back
        // through the days flow.
        repo.favorites.appendNew(Favorite(0, null, 100))
        val favorite = friday(100).favorite!!
        assertEquals(100, favorite.performanceId)
        repo.favorites.eliminate(favorite)
        assertNull(friday(100).favorite)

        // Scheduling works the same way through Note, keyed by the performance id alone.
        repo.scheduled.write(Note(101))
        assertEquals(Note(101), friday(101).scheduled)
        repo.scheduled.eliminate(Note(101))
        assertNull(friday(101).scheduled)
    }
}
