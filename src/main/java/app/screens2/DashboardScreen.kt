/*
 * Shows the event's name and location, an optional photobooth button, a countdown refreshed by a
 * once-a-second loop, and the video list. Days come from the view model's userState; when that
 * list changes, LaunchedEffect restarts the loop with the new dates. Each tick lets
 * CountdownCalculator write into the countdown state, whose change recomposes the text. Photobooth
 * and video taps go out through the view model's pendingUri and eventBus, not by navigating from
 * here.
 */
package app.screens2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import android.net.Uri
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import app.configuration.AppConfiguration
import app.database.entities.Video
import app.navigation.PlayVideo
import app.videos.VideoRowContent
import data.repository.VideoRepository
import kotlinx.coroutines.flow.Flow
import app.database.entities.DayWithDetails
import app.navigation2.MainDestination
import app.viewmodel.PreferencesViewModel
import com.nortavan.app.R
import com.nortavan.core.content.objects.FAEvent
import countdown.CountdownCalculator
import countdown.CountdownContext
import duration.DurationUnit
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * The dashboard tab: the event's name and place, the countdown to its first day (or that it is
 * running, or over), recounted every second until the first day starts, and the festival's videos.
 */
@Composable
fun DashboardScreen(configuration: AppConfiguration, event: FAEvent, appContainer: PreferencesViewModel) {
    // On every composition, as the other tabs do: while one screen gives way to the next, both
    // compose, the one coming in last.
    configuration.setCurrentDestination(MainDestination.Dashboard)
    // Empty until userState first emits, which starts the loop with no dates.
    @Suppress("UNCHECKED_CAST")
    val days = appContainer.userState.collectAsState(initial = emptyList<DayWithDetails>()).value as List<DayWithDetails>
    // Remembered without a key, so the last computed context stays on screen while a new days list
    // restarts the loop.
    val countdown = remember { mutableStateOf(CountdownContext()) }
    // A new days list, compared by equality, cancels the running loop and starts another; leaving
    // composition also cancels it.
    LaunchedEffect(days) {
        // Each day contributes its start time, or its date when there is none, sorted earliest
        // first.
        val dates = ArrayList<Date>(days.map { it.day.startTime ?: it.day.date }.sorted())
        while (isActive) {
            // A new calculator is built each tick from the effect's scope, the dates and the
            // shared state it writes to.
            CountdownCalculator(this, dates, countdown).calculate()
            // Ticks are 1000 ms apart plus the time each calculation takes, so they drift slowly
            // against the clock.
            delay(1000)
        }
    }
    @Suppress("UNCHECKED_CAST")
    val videos = remember { appContainer.database.repository<VideoRepository>().videos as Flow<List<Video>> }.collectAsState(emptyList()).value
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(event.name, style = MaterialTheme.typography.headlineMedium)
        event.location?.let { Text(it) }
        if (event.frames.isNotEmpty()) {
            // Shown only when the event has frames; it only sets pendingUri, and whatever observes
            // that value handles the photobooth link.
            Button(onClick = { appContainer.pendingUri.value = Uri.parse("app://photobooth") }) {
                Text(stringResource(R.string.dashboard_photobooth))
            }
        }
        val context = countdown.value
        val components = context.components
        // Running wins over over, which wins over the countdown; when none of these holds and
        // there are no components, no countdown text is shown.
        when {
            context.isBetweenDates -> Text(stringResource(R.string.dashboard_running))
            context.isAfterDates -> Text(stringResource(R.string.dashboard_over))
            components != null -> Text(
                stringResource(
                    R.string.dashboard_countdown,
                    components[DurationUnit.Day],
                    components[DurationUnit.Hour],
                    components[DurationUnit.Minute],
                    components[DurationUnit.Second],
                )
            )
        }
        // The festival's videos, newest first; a tap plays one (PlayVideo on the message center).
        if (videos.isNotEmpty()) Text(stringResource(R.string.dashboard_videos), style = MaterialTheme.typography.titleLarge)
        videos.forEach { video ->
            VideoRowContent(video) { appContainer.eventBus.events.tryEmit(PlayVideo((it as Video).youtubeId)) }
        }
    }
}
