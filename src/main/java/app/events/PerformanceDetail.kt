package app.events

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.contentunavailable.LocalContentSpec
import app.database.entities.PerformanceWithDetails
import com.nortavan.app.R
import com.nortavan.core.content.objects.FAEvent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The content's times carry no zone; the sync stores them as UTC wall-clock times
 * (BasicTypeSerializer), so they are shown in UTC, which gives the festival's own clock.
 */
private fun clockFormat(): SimpleDateFormat =
    SimpleDateFormat("HH:mm", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }

/** A performance's start and end as "22:00 – 23:30"; null without a start. */
fun performanceTimes(performance: PerformanceWithDetails): String? {
    val start = performance.performance.startTime ?: return null
    val format = clockFormat()
    val end = performance.performance.endTime ?: return format.format(start)
    return "${format.format(start)} – ${format.format(end)}"
}

/** A time marker of the timetable ("18:00"). */
fun timeOfDay(time: Long): String = clockFormat().format(Date(time))

/**
 * The text a share of [name] sends, as the festival's share sheet builds it (EventShareContent):
 * with the festival's hashtag when it has one.
 */
fun shareText(context: Context, event: FAEvent, name: String): String =
    if (event.hashtag != null) context.getString(R.string.share_text_hashtag, event.hashtag!!, name)
    else context.getString(R.string.share_text, name)

/** Opens the system's share sheet (an ACTION_SEND chooser) with the performance's share text. */
fun sharePerformance(context: Context, event: FAEvent, performance: PerformanceWithDetails) {
    val send = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, shareText(context, event, performance.performance.name))
    context.startActivity(Intent.createChooser(send, null))
}

/**
 * A performance's detail: its name, artists, day and time, area, and [actions] (like, reminder,
 * share); the close button or back calls [onDismiss].
 */
@Composable
fun PerformanceDetail(
    performance: PerformanceWithDetails,
    event: FAEvent,
    onDismiss: () -> Unit,
    actions: @Composable () -> Unit,
) {
    val spec = LocalContentSpec.current
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(Modifier.fillMaxSize()) {
            Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Row {
                    IconButton(onClick = onDismiss) { Icon(Icons.Filled.Close, stringResource(R.string.lineup_close)) }
                }
                Text(performance.performance.name, style = spec.typography.headline)
                val times = performanceTimes(performance)
                Text(
                    if (times != null) stringResource(R.string.lineup_time, performance.day.name, times) else performance.day.name,
                    style = spec.typography.body,
                )
                Text(performance.area.name, style = spec.typography.body)
                if (performance.artists.isNotEmpty()) {
                    Text(stringResource(R.string.lineup_artists), style = spec.typography.title)
                    performance.artists.forEach { artist ->
                        Text(artist.name, style = spec.typography.body, color = spec.colors.secondaryText)
                    }
                }
                Row { actions() }
            }
        }
    }
}
