package timetable

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.List
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.screens.PerformanceRow
import app.contentunavailable.ContentUnavailableSpec
import app.contentunavailable.IconResId
import app.contentunavailable.LocalContentSpec
import app.database.entities.DayWithDetails
import app.lineup.area.FALineupAreaRowConfiguration
import app.lineup.area.LineupAreaRowRenderer
import app.text.applyTextTransform
import app.timetable.performanceComparator
import com.nortavan.app.R

// The parts of the lineup's first screen (app.ui.util.TimetableContents.TimetableContent).

/** The row that opens the timetable. */
@Composable
fun TimetableHeader(spec: ContentUnavailableSpec, onClick: () -> Unit) =
    LinkRow(0, stringResource(R.string.header_schedule), Icons.Filled.DateRange, onClick)

/** The row that opens the list of all performances; [index] is its place among the header rows. */
@Composable
fun ListHeader(index: Int, spec: ContentUnavailableSpec, onClick: () -> Unit) =
    LinkRow(index, stringResource(R.string.schedule_businesses), Icons.Filled.List, onClick)

/** The buttons that open the grid of the performances (onOpen(false)) and that of the liked ones. */
@Composable
fun GridButtons(onOpen: (favoritesOnly: Boolean) -> Unit) = Row {
    IconButton(onClick = { onOpen(false) }) { Icon(Icons.Filled.Face, stringResource(R.string.lineup_grid)) }
    IconButton(onClick = { onOpen(true) }) { Icon(Icons.Filled.Favorite, stringResource(R.string.grid_title)) }
}

@Composable
private fun LinkRow(index: Int, title: String, icon: ImageVector, onClick: () -> Unit) {
    Box(Modifier.clickable(onClick = onClick)) {
        LineupAreaRowRenderer().render(
            FALineupAreaRowConfiguration(
                index = index,
                title = title,
                image = { modifier -> Icon(icon, null, modifier) },
                actions = { modifier -> Icon(Icons.Filled.KeyboardArrowRight, null, modifier) },
            )
        )
    }
}

/** The days' tabs, [selected] highlighted. */
@Composable
fun PageTabs(selected: Int, tabs: @Composable () -> Unit) {
    ScrollableTabRow(selectedTabIndex = selected, edgePadding = 0.dp) { tabs() }
}

/** A day's tab: its name, cased and styled as the spec says. */
@Composable
fun PageTab(page: DayWithDetails, spec: ContentUnavailableSpec, selected: Boolean, onClick: () -> Unit) {
    Tab(
        selected = selected,
        onClick = onClick,
        text = { Text(applyTextTransform(page.day.name, spec.textTransform), style = spec.typography.label) },
    )
}

/**
 * A day's page: its areas in their order, each followed by its performances by start time. A tap
 * on an area calls [onAreaClick] with the area's id, the day's id and the area's name. A day
 * without areas shows the empty state with [images].
 */
@Composable
fun TimetablePage(
    viewModel: TimetableViewModel,
    images: IconResId,
    onAreaClick: (Any?, Any?, Any?) -> Unit,
    page: DayWithDetails,
) {
    val spec = LocalContentSpec.current
    val areas = page.areas.sortedBy { it.sort }
    if (areas.isEmpty()) {
        EmptyLineup(images)
        return
    }
    LazyColumn(Modifier.fillMaxSize()) {
        areas.forEachIndexed { index, area ->
            item(key = "area-${area.id}") {
                Box(Modifier.clickable { onAreaClick(area.id, page.day.id, area.name) }) {
                    LineupAreaRowRenderer().render(
                        FALineupAreaRowConfiguration(
                            index = index,
                            title = area.name,
                            subtitle = area.genre,
                            actions = { modifier -> Icon(Icons.Filled.KeyboardArrowRight, null, modifier) },
                        )
                    )
                }
            }
            val performances = page.performances.filter { it.performance.areaId == area.id }.sortedWith(performanceComparator)
            items(performances, key = { it.performance.id }) { performance ->
                viewModel.itemContent(PerformanceRow(performance, performances.indexOf(performance), viewModel.schedule))
            }
            item { spec.listDivider(index) }
        }
    }
}

/** Shown where the lineup has nothing yet: [images]'s drawable, a title and a message. */
@Composable
fun EmptyLineup(images: IconResId) {
    Column(
        Modifier.fillMaxSize().padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painterResource(images.resId), null, Modifier.size(60.dp))
        Text(stringResource(R.string.lineup_empty_title), style = LocalContentSpec.current.typography.title)
        Text(stringResource(R.string.lineup_empty_message), color = LocalContentSpec.current.colors.secondaryText)
    }
}
