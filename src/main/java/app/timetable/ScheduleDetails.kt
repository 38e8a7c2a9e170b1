package app.timetable

import app.database.entities.AreaWithPerformances
import app.database.entities.DayWithDetails
import app.database.entities.PerformanceWithDetails
import java.util.Date

/**
 * One day of the timetable as DayScheduleCollector lays it out: the day, the time markers (the
 * height each marker's half hour takes, by its time in ms), the areas' columns and where each
 * performance sits (by performance id).
 */
data class ScheduleDetails(
    val day: DayWithDetails,
    val markers: Map<Long, ZoomLevel>,
    val result: ScheduleResult,
    val timings: Map<Int, PerformanceTiming>,
)

/**
 * An area's column: its timed performances in start order, the height they and the gaps before
 * them take, and the space left from the last one to the day's end.
 */
data class AreaSchedule(
    val area: AreaWithPerformances,
    val performances: List<PerformanceWithDetails>,
    val height: Float,
    val trailingHeight: Float,
)

/** A performance's cell: its own height and the gap above it since the previous end (or the day's start). */
data class PerformanceTiming(val height: Float, val offset: Float)

/** Areas in their sort order. */
val areaComparator: Comparator<AreaWithPerformances> = compareBy { it.area.sort }

/** Performances by start time, then end time. */
val performanceComparator: Comparator<PerformanceWithDetails> =
    compareBy<PerformanceWithDetails> { it.performance.startTime }.thenBy { it.performance.endTime }

/** End times, earliest first (a missing one first). */
val endTimeComparator: Comparator<Date?> = nullsFirst(naturalOrder())
