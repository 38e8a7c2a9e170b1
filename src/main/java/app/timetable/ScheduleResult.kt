/*
 * Pairs one Day with its laid-out area schedules, as DayScheduleCollector builds them.
 */
package app.timetable

import app.database.entities.Day

data class ScheduleResult(val day: Day, val areas: List<AreaSchedule>) {
    override fun toString(): String = "Result(day=$day, areas=$areas)"
}
