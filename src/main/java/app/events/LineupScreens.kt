package app.events

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.configuration.AppConfiguration
import app.contentunavailable.IconResId
import app.navigation2.LineupDestination
import app.navigation2.MainDestination
import app.timetable.ScheduleViewModel
import com.nortavan.core.content.objects.FAEvent

// The lineup tab as AppNavHostBuilder opens it; each screen marks its tab as current.

@Composable
fun LineupScreen(
    configuration: AppConfiguration,
    padding: PaddingValues,
    scheduleViewModel: ScheduleViewModel,
    icon: IconResId,
    navController: NavHostController,
    itemContent: @Composable (Any?) -> Unit,
) {
    configuration.setCurrentDestination(MainDestination.Lineup)
    Text(LineupDestination.INSTANCE.title, Modifier.padding(padding))
}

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
    Text(entry.arguments?.getString("title") ?: LineupDestination.INSTANCE.title, Modifier.padding(padding))
}

@Composable
fun TimetableScreen(
    configuration: AppConfiguration,
    scheduleViewModel: ScheduleViewModel,
    padding: PaddingValues,
    event: FAEvent,
    itemContent: @Composable (Any?) -> Unit,
) {
    configuration.setCurrentDestination(MainDestination.Lineup)
    Text(LineupDestination.INSTANCE.title, Modifier.padding(padding))
}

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
    Text(LineupDestination.INSTANCE.title, Modifier.padding(padding))
}
