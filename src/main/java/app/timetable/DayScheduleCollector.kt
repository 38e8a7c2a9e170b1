/*
 * Turns a list of performances from a flow into layout data for one day and passes it to a
 * downstream collector. emit picks the performances of the given day id, groups them by area and
 * sorts the areas. It then walks each area's timed performances in order, computing a pixel height
 * for each performance and for the empty space before it. It also builds half-hour zoom markers
 * from the day's start to the latest end time. A null input, a day with no performances, or a day
 * missing its start or end time is forwarded as null.
 */
package app.timetable

import app.database.entities.AreaWithPerformances
import app.database.entities.DayWithDetails
import app.database.entities.PerformanceWithDetails
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector

class DayScheduleCollector(
    private val downstream: FlowCollector<ScheduleDetails?>,
    private val viewModel: ScheduleViewModel,
    private val day: Int
) : FlowCollector<List<PerformanceWithDetails>?> {
    override suspend fun emit(value: List<PerformanceWithDetails>?) {
        val details = if (value != null) {
            // Takes the Day entity from the first performance of this day; if there is none, null
            // is sent downstream and nothing more is emitted for this value.
            val area = value.firstOrNull { it.day.id == day }?.day ?: return downstream.emit(null)
            // Converts the view model's per-hour height into height per second; with hourHeight
            // 120, one second is 0.0333 and a 30-minute gap is 60.
            val hourHeight = viewModel.hourHeight / 3600f

            // Group the performances of this day by their area

            val ARs = mutableListOf<AreaWithPerformances>()
            value.filter { it.day.id == day }.forEach {
                val AR =
                    AreaWithPerformances(
                        it.area,
                        value.filter { p -> p.performance.areaId == it.area.id && p.performance.dayId == day }
                    )
                // Every performance in an area yields an entry with the same area and list, so
                // this check, which relies on AreaWithPerformances equality, keeps one entry per
                // area.
                if (!ARs.contains(AR)) ARs.add(AR)
            }

            val sortedAreas = ARs.sortedWith(areaComparator)
            val DR =   DayWithDetails(area, sortedAreas.map { it.area }, value)

            // From here on, day is the Day entity, shadowing the constructor's day id.
            val day = DR.day

            val timings = mutableMapOf<Int, PerformanceTiming>()
            // An area is dropped when the day has no start or end time or when no timed performance is
            // left after filtering.
            val areas = sortedAreas.mapNotNull { area ->
                var previousTimestamp = day.startTime ?: return@mapNotNull null
                var height = 0f
                // Only timed, non-MC performances with both a start and an end time count; with
                // filterEmpty set, they must also be favorited or scheduled.
                val gaps = area.performances.filter { it.performance.hasTime && !it.performance.isMC }
                    .filter { it.performance.startTime != null && it.performance.endTime != null }
                    .let {
                        if (viewModel.filterEmpty) it.filter { p -> p.favorite != null || p.scheduled != null }
                        else it
                    }
                    .sortedWith(performanceComparator)
                gaps.forEach {
                    val startTime = it.performance.startTime!!
                    val endTime = it.performance.endTime!!
                    // Space from the previous end (the day start for the first performance) to
                    // this start, so it depends on the time order set by the sort above.
                    val emptySpaceHeight = TimeUnit.MILLISECONDS.toSeconds(startTime.time - previousTimestamp.time) * hourHeight
                    val performanceHeight = TimeUnit.MILLISECONDS.toSeconds(endTime.time - startTime.time) * hourHeight
                    timings[it.performance.id] = PerformanceTiming(performanceHeight, emptySpaceHeight)
                    height += performanceHeight + emptySpaceHeight
                    previousTimestamp = endTime
                }
                val endTime = day.endTime ?: return@mapNotNull null
                // Trailing space from the last performance's end to the day end, passed on
                // separately and not added to height.
                val performanceHeight = TimeUnit.MILLISECONDS.toSeconds(endTime.time - previousTimestamp.time) * hourHeight
                if (gaps.isNotEmpty()) AreaSchedule(area, gaps, height, performanceHeight) else null
            }
            val startTime = day.startTime ?: return downstream.emit(null)
            // The timeline ends at the last end time after sorting, falling back to the day end
            // when no area is kept.
            val endTime =
                areas.map { it.performances }.flatten().map { it.performance.endTime }.sortedWith(endTimeComparator)
                    .lastOrNull() ?: day.endTime ?: return downstream.emit(null)
            val zoomLevels = mutableMapOf<Long, ZoomLevel>()
            var currentTime = startTime.time
            while (currentTime < endTime.time) {
                // One marker every 30 minutes, sized to 1800 seconds, which is 60 with hourHeight
                // 120; a day from 10:00 to 11:15 gets markers at 10:00, 10:30 and 11:00.
                zoomLevels[currentTime] = ZoomLevel(600 * 3 * hourHeight)
                currentTime += 30 * 60 * 1000
            }
            // The end time always gets a closing marker of 40, replacing any half-hour marker at
            // the same time.
            zoomLevels[endTime.time] = ZoomLevel(40f)
            ScheduleDetails(DR, zoomLevels, ScheduleResult(day, areas), timings)
        } else null
        downstream.emit(details)
    }
}
