/*
 * Shows a single-button location explanation dialog only while visible is true. Each time it
 * appears, a screen-view log runs on the effect's coroutine. Both the OK button and a tap outside
 * call onDismiss, so the caller must set visible to false to close it.
 */
package app.rationale

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import app.screens3.InfoScreenTracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.nortavan.app.R
import com.nortavan.core.database.FADatabase
import kotlinx.coroutines.CoroutineScope

/** Tells why the app asks for the location before the system asks. */
@Composable
fun LocationRationaleDialog(
    visible: Boolean,
    analytics: FirebaseAnalytics,
    scope: CoroutineScope,
    database: FADatabase,
    onDismiss: () -> Unit,
) {
    // Returning early removes the LaunchedEffect from composition. The next time visible becomes
    // true, the effect starts again.
    if (!visible) return
    // The dialog logs its screen view ("info") each time it opens.
    LaunchedEffect(analytics) {
        // The tracker runs as a suspending block on the effect's own scope. That scope is
        // cancelled if the dialog leaves composition.
        @Suppress("UNCHECKED_CAST")
        (InfoScreenTracker(analytics, null) as suspend CoroutineScope.() -> Unit)(this)
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.ok)) } },
        title = { Text(stringResource(R.string.location_rationale_title)) },
        text = { Text(stringResource(R.string.location_rationale_message)) },
    )
}
