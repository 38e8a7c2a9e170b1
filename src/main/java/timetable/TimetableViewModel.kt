package timetable

import androidx.compose.runtime.Composable
import app.database.entities.DayWithDetails
import app.timetable.ScheduleViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * What the lineup's first screen (TimetableContent) shows: the festival's days in date order, one
 * page each, and how a performance's row is drawn ([itemContent], the nav host's LineupItem).
 */
class TimetableViewModel(
    val schedule: ScheduleViewModel,
    val itemContent: @Composable (Any?) -> Unit,
) {
    @Suppress("UNCHECKED_CAST")
    val pages: Flow<List<DayWithDetails>> =
        (schedule.repository.days as Flow<List<DayWithDetails>>).map { days -> days.sortedBy { it.day.date } }
}
