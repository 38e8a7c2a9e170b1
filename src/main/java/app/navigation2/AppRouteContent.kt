package app.navigation2

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.contentunavailable.IconResId
import app.database.entities.DayWithDetails
import app.input.ScheduleDayPage
import app.timetable.ScheduleViewModel

// Page content for a HorizontalPager with one day per page.
fun schedulePagerContent(
    viewModel: ScheduleViewModel,
    icon: IconResId,
    itemContent: @Composable (Any?) -> Unit,
    days: MutableState<List<DayWithDetails>>
): @Composable PagerScope.(Int) -> Unit = { page ->
    val day = days.value[page].day.id
    ScheduleDayPage(viewModel, day, icon, itemContent)
}
