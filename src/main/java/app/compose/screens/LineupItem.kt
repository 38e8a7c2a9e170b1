package app.compose.screens

import android.content.Context
import android.content.Intent
import com.nortavan.app.activities.GridActivity
import timetable.GridButtons
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.contentunavailable.LocalContentSpec
import app.database.entities.PerformanceWithDetails
import app.eventreminder.EventNotificationScheduler
import app.eventreminder.EventStateUpdater
import app.events.PerformanceDetail
import app.events.performanceTimes
import app.events.sharePerformance
import app.lineup.area.FALineupPerformanceRowConfiguration
import app.lineup.area.LineupPerformanceRowRenderer
import app.timetable.ScheduleViewModel
import coil.compose.AsyncImage
import com.nortavan.app.R
import com.nortavan.app.activities.MainActivity
import com.nortavan.core.content.objects.FAEvent
import kotlinx.coroutines.launch

/**
 * What a lineup screen hands to LineupItem for one performance: its place in the list (for the
 * row backgrounds), the schedule's view model, and whether the row names its area and day.
 */
data class PerformanceRow(
    val performance: PerformanceWithDetails,
    val index: Int,
    val viewModel: ScheduleViewModel,
    val showArea: Boolean = false,
    val showDay: Boolean = false,
)

/** The lineup's entry to the grid of the performances and to that of the liked ones (GridActivity). */
object GridEntry

/**
 * One row of the lineup lists ([item] a [PerformanceRow]): the performance's image, name, area,
 * day and times, its like and reminder toggles; a tap opens its detail. A [GridEntry] is the row
 * that opens the grid and sets [lineupState].
 */
@Composable
fun LineupItem(
    item: Any?,
    lineupState: MutableState<Boolean>,
    context: Context,
    event: FAEvent,
    timetableState: MutableState<Boolean>,
) {
    if (item is GridEntry) {
        GridButtons { favoritesOnly ->
            lineupState.value = true
            context.startActivity(Intent(context, GridActivity::class.java).putExtra("isFavoritesOnly", favoritesOnly))
        }
        return
    }
    val row = item as PerformanceRow
    val performance = row.performance
    var showDetail by remember { mutableStateOf(false) }
    Box(Modifier.clickable { showDetail = true }) {
        LineupPerformanceRowRenderer().render(
            FALineupPerformanceRowConfiguration(
                index = row.index,
                title = performance.performance.name,
                image = { modifier -> PerformanceImage(performance, modifier) },
                area = if (row.showArea) performance.area.name else null,
                day = if (row.showDay) performance.day.name else null,
                times = performanceTimes(performance),
                actions = { modifier -> PerformanceActions(performance, row.viewModel, context, event, modifier, false) },
            )
        )
    }
    if (showDetail) {
        PerformanceDetail(performance, event, onDismiss = { showDetail = false }) {
            PerformanceActions(performance, row.viewModel, context, event, Modifier, true)
        }
    }
}

/** The performance's picture (its avatar), over the spec's image background. */
@Composable
fun PerformanceImage(performance: PerformanceWithDetails, modifier: Modifier) {
    val avatar = performance.performance.avatar ?: performance.artists.firstOrNull { it.avatar != null }?.avatar
    if (avatar != null) AsyncImage(avatar, null, modifier) else Box(modifier.background(LocalContentSpec.current.colors.iconBackground))
}

/**
 * The like and reminder toggles (and the share, where [share]): the like goes through
 * EventStateUpdater, the reminder through EventNotificationScheduler, both over the schedule's
 * view model, which refuses them (ScheduleFailure on the message center) while the member may not
 * like or schedule.
 */
@Composable
fun PerformanceActions(
    performance: PerformanceWithDetails,
    viewModel: ScheduleViewModel,
    context: Context,
    event: FAEvent,
    modifier: Modifier,
    share: Boolean,
) {
    val scope = rememberCoroutineScope()
    val activity = context as MainActivity
    val eventBus = activity.viewModel.eventBus
    val icons = LocalContentSpec.current.favoriteIcons
    Row {
        IconButton(onClick = { scope.launch { EventStateUpdater(viewModel, performance, eventBus, eventBus)() } }, modifier) {
            if (performance.favorite != null) Icon(icons.selectedIcon, stringResource(R.string.lineup_unlike))
            else Icon(icons.icon, stringResource(R.string.lineup_like))
        }
        IconButton(
            onClick = {
                scope.launch {
                    EventNotificationScheduler(performance, event, context, viewModel, activity.notifierLazy.value, eventBus, eventBus)()
                }
            },
            modifier,
        ) {
            if (performance.scheduled != null) Icon(Icons.Filled.Notifications, stringResource(R.string.lineup_unschedule))
            else Icon(Icons.Outlined.Notifications, stringResource(R.string.lineup_schedule))
        }
        if (share) {
            IconButton(onClick = { sharePerformance(context, event, performance) }, modifier) {
                Icon(Icons.Filled.Share, stringResource(R.string.lineup_share))
            }
        }
    }
}
