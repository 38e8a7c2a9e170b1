/*
 * Turns a list of dates into a countdown state and writes it to a Compose MutableState. Before the
 * first date it splits the time left into days, hours, minutes and seconds. From the first date up
 * to the last it marks the between phase, and from the last date on it marks the after phase.
 * calculate() reads the current time once and compares it with the first and last entries. In the
 * two later phases it cancels the given CoroutineScope, which ends any work running in it.
 */
package countdown

import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.TimeZone

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

import androidx.compose.runtime.MutableState

import duration.DurationComponents
import duration.DurationUnit

internal class CountdownCalculator(private val scope: CoroutineScope, private val dates: ArrayList<Date>, private val result: MutableState<CountdownContext>) {
    fun calculate() {
        // Copies the list so that firstOrNull and lastOrNull read the same snapshot.
        val dates = dates.toList()
        val now = Date()
        // An empty list returns without updating result. With a single date, start equals end, so
        // the between branch can never match.
        val start = dates.firstOrNull() ?: return
        val end = dates.lastOrNull() ?: return

        if (now.before(start)) {
            // Only these four units are chosen, so the Era, Year and Month steps below always
            // yield 0 and all whole days are counted in days.
            val units = listOf(DurationUnit.Day, DurationUnit.Hour, DurationUnit.Minute, DurationUnit.Second)
            val timeZone = TimeZone.getDefault()
            val durations = LinkedHashMap<DurationUnit, Long>()
            val zoneId = timeZone.toZoneId()
            val from = LocalDateTime.ofInstant(now.toInstant(), zoneId)
            val to = LocalDateTime.ofInstant(start.toInstant(), zoneId)

            // Take off each selected unit in turn, from the largest to the smallest
            val eras = if (units.contains(DurationUnit.Era)) from.until(to, ChronoUnit.ERAS) else 0L
            val afterEras = from.plus(eras, ChronoUnit.ERAS)
            val years = if (units.contains(DurationUnit.Year)) afterEras.until(to, ChronoUnit.YEARS) else 0L
            val afterYears = afterEras.plus(years, ChronoUnit.YEARS)
            val months = if (units.contains(DurationUnit.Month)) afterYears.until(to, ChronoUnit.MONTHS) else 0L
            val afterMonths = afterYears.plus(months, ChronoUnit.MONTHS)
            // For example, from 10:00 on one day to 12:30:15 two days later this gives 2 days, and
            // the next steps give 2 hours, 30 minutes and 15 seconds.
            val days = if (units.contains(DurationUnit.Day)) afterMonths.until(to, ChronoUnit.DAYS) else 0L
            val afterDays = afterMonths.plus(days, ChronoUnit.DAYS)
            val hours = if (units.contains(DurationUnit.Hour)) afterDays.until(to, ChronoUnit.HOURS) else 0L
            val afterHours = afterDays.plus(hours, ChronoUnit.HOURS)
            val minutes = if (units.contains(DurationUnit.Minute)) afterHours.until(to, ChronoUnit.MINUTES) else 0L
            val afterMinutes = afterHours.plus(minutes, ChronoUnit.MINUTES)
            val seconds = if (units.contains(DurationUnit.Second)) afterMinutes.until(to, ChronoUnit.SECONDS) else 0L
            // Holds the part below one second, but Nanosecond is not in units, so this value never
            // reaches the map.
            val nanos = afterMinutes.plus(seconds, ChronoUnit.SECONDS).until(to, ChronoUnit.NANOS)

            // LinkedHashMap keeps the units in list order, largest first.
            for (unit in units) {
                durations[unit] = when (unit) {
                    DurationUnit.Era -> eras
                    DurationUnit.Year -> years
                    DurationUnit.Month -> months
                    DurationUnit.Day -> days
                    DurationUnit.Hour -> hours
                    DurationUnit.Minute -> minutes
                    DurationUnit.Second -> seconds
                    DurationUnit.Nanosecond -> nanos
                }
            }

            val components = DurationComponents(durations)
            result.value = CountdownContext(isBetweenDates = false, isAfterDates = false, components = components)
        } else if (!now.before(start) && now.before(end)) {
            result.value = CountdownContext(isBetweenDates = true, isAfterDates = false, components = null)
            scope.cancel()
        } else {
            result.value = CountdownContext(isBetweenDates = false, isAfterDates = true, components = null)
            scope.cancel()
        }
    }
}
