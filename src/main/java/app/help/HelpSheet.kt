/*
 * Shows a modal bottom sheet titled with the event's name while visible is true; a swipe or
 * outside tap only calls onDismiss, so the caller must set visible to false for the sheet to go.
 */
package app.help

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.firebase.analytics.FirebaseAnalytics
import com.nortavan.app.R
import com.nortavan.core.content.objects.FAEvent

/** The event's help sheet. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HelpSheet(visible: Boolean, event: FAEvent, analytics: FirebaseAnalytics, onDismiss: () -> Unit) {
    // Returning early takes the sheet out of the composition, so it keeps no state between
    // showings.
    if (!visible) return
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Text(stringResource(R.string.help_title, event.name), Modifier.padding(20.dp))
    }
}
