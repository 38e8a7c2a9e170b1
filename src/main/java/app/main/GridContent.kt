/*
 * Builds GridActivity's screen from the cached event. While the cache's event flow holds no event,
 * a loading indicator fills the scaffold. Once an event is present, EventCard reads the
 * performance list from the database's ScheduleRepository. It filters the list to liked
 * performances when favoritesOnly is set, and shows a loading indicator, an empty message or an
 * adaptive grid of cards. The close button runs a GridActivityAction built for the activity.
 */
package app.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.screens.PerformanceImage
import app.content.cache.EventCache
import app.contentunavailable.LocalContentSpec
import app.database.entities.PerformanceWithDetails
import app.events.performanceTimes
import com.nortavan.app.R
import com.nortavan.app.activities.GridActivity
import com.nortavan.core.content.objects.FAEvent
import com.nortavan.core.database.FADatabase
import data.repository.ScheduleRepository
import kotlinx.coroutines.flow.Flow

/**
 * GridActivity's content (the source form of GridContentLambda2 and GridContentLambda, kinds 1
 * and 0): a scaffold with the grid of the stored event's performances, or the loading indicator
 * while no event is stored. The close button finishes the activity (GridActivityAction kind 1).
 */
@Composable
fun GridContent(cache: EventCache, activity: GridActivity, favoritesOnly: Boolean) {
    // Supplies the Material theme that Scaffold and the text styles read.
    MaterialTheme {
        Scaffold { padding ->
            val event by cache.eventFlow.collectAsState()
            // Copied into a local so the null check can smart-cast; a delegated property cannot be
            // smart-cast.
            val current = event
            if (current != null) {
                // Remembered per activity, so recompositions keep the same action object.
                val onClose = remember(activity) { GridActivityAction(activity, 1) }
                EventCard(current, activity.database, padding, favoritesOnly) { onClose.invoke() }
            } else {
                LoadingIndicator.Content()
            }
        }
    }
}

/**
 * The grid of the festival's performances (with [favoritesOnly], of the liked ones only), each a
 * card with its picture, name and times; empty, a line says so.
 */
@Composable
fun EventCard(
    event: FAEvent,
    database: FADatabase,
    padding: PaddingValues,
    favoritesOnly: Boolean,
    onClose: () -> Unit,
) {
    val spec = LocalContentSpec.current
    @Suppress("UNCHECKED_CAST")
    val performances by remember(database) {
        // Fetched once per database rather than on every recomposition. collectAsState(null) makes
        // null mean "not loaded yet".
        database.repository<ScheduleRepository>().performanceList as Flow<List<PerformanceWithDetails>>
    }.collectAsState(null)
    Column(Modifier.fillMaxSize().padding(padding)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onClose) { Icon(Icons.Filled.Close, stringResource(R.string.lineup_close)) }
            // A favorites grid uses the fixed grid_title string; otherwise the title is the
            // event's name.
            Text(if (favoritesOnly) stringResource(R.string.grid_title) else event.name, style = spec.typography.headline)
        }
        // With favoritesOnly set, only performances with a non-null favorite remain; otherwise all
        // remain. A null list stays null.
        val shown = performances?.filter { !favoritesOnly || it.favorite != null }
        when {
            // Still loading, which is different from an empty result.
            shown == null -> LoadingIndicator.Content()
            // A loaded list with nothing to show, for example when no performance is liked in
            // favorites mode.
            shown.isEmpty() -> Text(stringResource(R.string.grid_empty), Modifier.padding(20.dp), color = spec.colors.secondaryText)
            else -> LazyVerticalGrid(
                GridCells.Adaptive(150.dp),
                contentPadding = PaddingValues(12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Keying by performance id keeps each card's state tied to its performance when
                // the list changes.
                items(shown, key = { it.performance.id }) { performance ->
                    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        // A square picture that spans the card's width.
                        PerformanceImage(performance, Modifier.fillMaxWidth().aspectRatio(1f))
                        Text(performance.performance.name, style = spec.typography.title)
                        // The times line appears only when performanceTimes returns a value.
                        performanceTimes(performance)?.let { Text(it, color = spec.colors.secondaryText) }
                    }
                }
            }
        }
    }
}

/** A progress indicator in the middle of the space it is given. */
object LoadingIndicator {
    @Composable
    fun Content() {
        // fillMaxSize lets the indicator center in all the space it is given, not just its own
        // size.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }
}
