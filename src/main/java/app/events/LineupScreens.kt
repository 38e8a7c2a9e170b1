/*
 * Shows the lineup tab's screens: the entry screen, one area's performances on one day, the
 * timetable grid and the list of every performance. Each screen reads performances either through
 * a TimetableViewModel built over the ScheduleViewModel or straight from the repository's
 * performanceList flow, collected as Compose state. The timetable pairs its day tabs with a flow
 * fed by DayScheduleCollector, whose ScheduleDetails supplies column order, per-performance
 * offsets and heights, and marker heights that TimetableGrid turns into spacers and cells. Rows
 * are handed to itemContent as row objects (PerformanceRow, GridEntry), and itemContent draws
 * them.
 */
package app.events

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.compose.screens.GridEntry
import app.compose.screens.PerformanceActions
import app.compose.screens.PerformanceRow
import app.configuration.AppConfiguration
import app.contentunavailable.IconResId
import app.contentunavailable.LocalContentSpec
import app.database.entities.PerformanceWithDetails
import app.lineup.area.FALineupGridAreaRowConfiguration
import app.lineup.area.FALineupGridPerformanceRowConfiguration
import app.lineup.area.LineupGridAreaRowRenderer
import app.lineup.area.LineupGridPerformanceRowRenderer
import app.navigation2.MainDestination
import app.timetable.DayScheduleCollector
import app.timetable.ScheduleDetails
import app.timetable.ScheduleViewModel
import app.timetable.performanceComparator
import app.ui.util.TimetableContents
import com.nortavan.app.R
import com.nortavan.core.content.objects.FAEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timetable.EmptyLineup
import timetable.PageTab
import timetable.PageTabs
import timetable.TimetableViewModel

// The lineup tab as AppNavHostBuilder opens it; each screen marks its tab as current.

/**
 * The lineup tab's first screen: links to the timetable and the list, the festival's days as tabs
 * and a day's areas with their performances; an area opens its detail.
 */
@Composable
fun LineupScreen(
    configuration: AppConfiguration,
    padding: PaddingValues,
    scheduleViewModel: ScheduleViewModel,
    icon: IconResId,
    navController: NavHostController,
    itemContent: @Composable (Any?) -> Unit,
) {
    // This runs in the composition body, so it is repeated on every recomposition and not only
    // when the screen first appears.
    configuration.setCurrentDestination(MainDestination.Lineup)
    // Keyed on both arguments, so passing a different itemContent instance builds a new view
    // model.
    val viewModel = remember(scheduleViewModel, itemContent) { TimetableViewModel(scheduleViewModel, itemContent) }
    TimetableContents.TimetableContent(
        viewModel,
        Modifier.padding(padding),
        icon,
        onTimetableClick = { navController.navigate("timetable") },
        onListClick = { navController.navigate("list") },
        onAreaClick = { area, day, title -> navController.navigate("area/$area?day=$day&title=${Uri.encode(title as String)}") },
    )
}

/** An area's performances on one day (the route's id and dayId), under its title. */
@Composable
fun LineupAreaScreen(
    configuration: AppConfiguration,
    scheduleViewModel: ScheduleViewModel,
    padding: PaddingValues,
    event: FAEvent,
    icon: IconResId,
    itemContent: @Composable (Any?) -> Unit,
    entry: NavBackStackEntry,
) {
    configuration.setCurrentDestination(MainDestination.Lineup)
    // Route arguments arrive as strings; a missing or non-numeric value becomes null rather than
    // throwing.
    val areaId = entry.arguments?.getString("id")?.toIntOrNull()
    val dayId = entry.arguments?.getString("dayId")?.toIntOrNull()
    // A second view model with an empty itemContent, used only for its pages flow; the initial
    // null marks the days as not yet loaded.
    val days by remember(scheduleViewModel) { TimetableViewModel(scheduleViewModel, {}).pages }.collectAsState(null)
    // An unmatched dayId leaves day null, so the performance list is empty and no subtitle is
    // shown.
    val day = days?.firstOrNull { it.day.id == dayId }
    val performances = day?.performances.orEmpty().filter { it.performance.areaId == areaId }.sortedWith(performanceComparator)
    // The title falls back from the route's title to the first performance's area name, then to
    // the category string.
    val title = entry.arguments?.getString("title") ?: performances.firstOrNull()?.area?.name ?: stringResource(R.string.category)
    Column(Modifier.fillMaxSize().padding(padding)) {
        ScreenTitle(title, day?.day?.name)
        // The empty view waits until days has loaded, so it does not flash while loading; during
        // that time the LazyColumn simply has no rows.
        if (days != null && performances.isEmpty()) {
            EmptyLineup(icon)
        } else {
            LazyColumn(Modifier.fillMaxSize()) {
                // Keys must be unique within a LazyColumn, so two performances with the same id
                // would fail here; the keys also keep each row's state when the order changes.
                itemsIndexed(performances, key = { _, performance -> performance.performance.id }) { index, performance ->
                    itemContent(PerformanceRow(performance, index, scheduleViewModel))
                }
            }
        }
    }
}

/**
 * The timetable: the days as tabs; a day's areas as columns, each performance placed by its start
 * and sized by its length (DayScheduleCollector, the view model's hour height), beside the day's
 * half-hour marks. A cell opens the performance's detail.
 */
@Composable
fun TimetableScreen(
    configuration: AppConfiguration,
    scheduleViewModel: ScheduleViewModel,
    padding: PaddingValues,
    event: FAEvent,
    itemContent: @Composable (Any?) -> Unit,
) {
    configuration.setCurrentDestination(MainDestination.Lineup)
    val spec = LocalContentSpec.current
    // Starts as an empty list, so there are no tabs and no grid until the pages arrive.
    val days by remember(scheduleViewModel) { TimetableViewModel(scheduleViewModel, itemContent).pages }.collectAsState(emptyList())
    // This holds an index, not a day id, and it is not reset when days changes; if the list
    // shrinks below it, getOrNull gives null and only the title and tabs remain.
    var selected by remember { mutableIntStateOf(0) }
    Column(Modifier.fillMaxSize().padding(padding)) {
        ScreenTitle(stringResource(R.string.header_schedule), null)
        // With a single day there is nothing to choose, so the tabs are left out.
        if (days.size > 1) {
            PageTabs(selected) {
                days.forEachIndexed { index, day -> PageTab(day, spec, selected == index) { selected = index } }
            }
        }
        // Leaves the column early and skips the grid when no day sits at the selected index.
        val dayId = days.getOrNull(selected)?.day?.id ?: return@Column
        // Keyed on dayId, so switching tabs starts a new collection; details stays null until the
        // collector first emits for that day.
        val details by remember(scheduleViewModel, dayId) { daySchedule(scheduleViewModel, dayId) }.collectAsState(null)
        details?.let { TimetableGrid(it, scheduleViewModel, event) }
    }
}

/**
 * The day's layout from the performances as they change; the collector takes the whole list and
 * keeps the day's (a list without any of the day's gives none).
 */
@Suppress("UNCHECKED_CAST")
private fun daySchedule(viewModel: ScheduleViewModel, dayId: Int): Flow<ScheduleDetails?> = flow {
    (viewModel.repository.performanceList as Flow<List<PerformanceWithDetails>>)
        .collect(DayScheduleCollector(this, viewModel, dayId))
}

/**
 * With three areas the grid is 56 + 3 × 140 = 476 dp wide, which the outer horizontal scroll can
 * pan across.
 */
private val timeColumnWidth = 56.dp
private val areaColumnWidth = 140.dp

@Composable
private fun TimetableGrid(details: ScheduleDetails, viewModel: ScheduleViewModel, event: FAEvent) {
    val context = LocalContext.current
    val spec = LocalContentSpec.current
    // A non-null value shows the detail dialog built below the grid.
    var opened by remember { mutableStateOf<PerformanceWithDetails?>(null) }
    // The horizontal scroll wraps both the header and the body, so area titles move with their
    // columns; only the body scrolls vertically, so the header row stays in view.
    Row(Modifier.fillMaxSize().horizontalScroll(rememberScrollState())) {
        Column {
            Row {
                Spacer(Modifier.width(timeColumnWidth))
                // The header and the body both walk details.result.areas, so each title lines up
                // with its column.
                details.result.areas.forEach { column ->
                    Box(Modifier.width(areaColumnWidth)) {
                        LineupGridAreaRowRenderer().render(FALineupGridAreaRowConfiguration(title = column.area.area.name))
                    }
                }
            }
            Row(Modifier.verticalScroll(rememberScrollState()).testTag("timetable")) {
                Column(Modifier.width(timeColumnWidth)) {
                    // toSortedMap puts the marks in time order; each box is zoom.value dp tall,
                    // and its label sits at the top of that slot.
                    details.markers.toSortedMap().forEach { (time, zoom) ->
                        Box(Modifier.height(zoom.value.dp).fillMaxWidth()) {
                            Text(timeOfDay(time), color = spec.colors.secondaryText)
                        }
                    }
                }
                // Each column stacks a gap spacer and then a cell for each performance, in the
                // column's own order.
                details.result.areas.forEach { column ->
                    Column(Modifier.width(areaColumnWidth).padding(horizontal = 2.dp)) {
                        column.performances.forEach { performance ->
                            val timing = details.timings.getValue(performance.performance.id)
                            // Performances that overlap the one before start right below it.
                            Spacer(Modifier.height(timing.offset.coerceAtLeast(0f).dp))
                            LineupGridPerformanceRowRenderer().render(
                                FALineupGridPerformanceRowConfiguration(
                                    title = performance.performance.name,
                                    times = performanceTimes(performance),
                                    containerModifier = Modifier.fillMaxWidth().height(timing.height.dp)
                                        .clickable { opened = performance },
                                    image = null,
                                    actions = {},
                                )
                            )
                        }
                        // This pads the column out after its last performance; a negative value is
                        // clamped to zero.
                        Spacer(Modifier.height(column.trailingHeight.coerceAtLeast(0f).dp))
                    }
                }
            }
        }
    }
    // The dialog is composed after the grid, outside its scroll containers.
    opened?.let { performance ->
        // The cell's performance as the layout holds it now, so its toggles show their changes.
        val current = details.day.performances.firstOrNull { it.performance.id == performance.performance.id } ?: performance
        // Dismissing clears opened, which removes the dialog on the next composition.
        PerformanceDetail(current, event, onDismiss = { opened = null }) {
            // The actions get the refreshed performance, so a like or schedule change shows up
            // while the dialog stays open.
            PerformanceActions(current, viewModel, context, event, Modifier, true)
        }
    }
}

/** Every performance of the festival by name, each row with its area and day. */
@Composable
fun LineupListScreen(
    configuration: AppConfiguration,
    scheduleViewModel: ScheduleViewModel,
    padding: PaddingValues,
    event: FAEvent,
    icon: IconResId,
    itemContent: @Composable (Any?) -> Unit,
) {
    configuration.setCurrentDestination(MainDestination.Lineup)
    @Suppress("UNCHECKED_CAST")
    val performances by remember(scheduleViewModel) {
        // This reads the repository flow directly, with no view model; the initial null marks the
        // list as not yet loaded.
        scheduleViewModel.repository.performanceList as Flow<List<PerformanceWithDetails>>
    }.collectAsState(null)
    Column(Modifier.fillMaxSize().padding(padding)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.weight(1f)) { ScreenTitle(stringResource(R.string.schedule_businesses), null) }
            // The buttons that open the grids (GridActivity) are the item content's, which holds their flag.
            itemContent(GridEntry)
        }
        // A delegated property cannot be smart-cast, so this local copy lets the null check below
        // apply to it.
        val list = performances
        // As on the area screen, the empty view appears only after a loaded list comes back empty.
        if (list != null && list.isEmpty()) {
            EmptyLineup(icon)
        } else {
            LazyColumn(Modifier.fillMaxSize()) {
                // orEmpty covers the loading state, giving a list with no rows.
                itemsIndexed(list.orEmpty(), key = { _, performance -> performance.performance.id }) { index, performance ->
                    itemContent(PerformanceRow(performance, index, scheduleViewModel, showArea = true, showDay = true))
                }
            }
        }
    }
}

/** A lineup screen's title, with a line under it when [subtitle] is given. */
@Composable
private fun ScreenTitle(title: String, subtitle: String?) {
    val spec = LocalContentSpec.current
    // Both the area and timetable screens use this same padding, so their titles line up with each
    // other.
    Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp)) {
        Text(title, style = spec.typography.headline)
        if (subtitle != null) Text(subtitle, color = spec.colors.secondaryText)
    }
}
