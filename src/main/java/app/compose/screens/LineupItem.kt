package app.compose.screens

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.nortavan.core.content.objects.FAEvent

/** One row of the lineup lists. */
@Composable
fun LineupItem(
    item: Any?,
    lineupState: MutableState<Boolean>,
    context: Context,
    event: FAEvent,
    timetableState: MutableState<Boolean>,
) {
    Text(item.toString())
}
