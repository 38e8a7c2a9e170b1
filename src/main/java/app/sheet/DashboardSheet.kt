/*
 * Shows Braze content cards in a modal bottom sheet while visible is true. When the sheet opens,
 * onRefresh runs once and the cards flow is collected into a list. Each card's title is shown as a
 * row, and onCardShown fires once per composition of that row. A tap calls onCardClicked and then
 * dispatches the card's url.
 */
package app.sheet

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.content.cache.EventRefreshViewModel
import app.viewmodel.UriDispatcher
import com.braze.models.cards.Card
import com.braze.models.cards.CaptionedImageCard
import com.braze.models.cards.ShortNewsCard
import com.braze.models.cards.TextAnnouncementCard
import com.braze.events.BrazePushEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.nortavan.core.database.FADatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import android.location.Location

/**
 * The dashboard's sheet of Braze content cards: refreshes the content when it opens, logs each
 * card shown, and a tap logs the click and opens the card's link (an app link through the
 * app's navigation).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DashboardSheet(
    visible: Boolean,
    scope: CoroutineScope,
    analytics: FirebaseAnalytics,
    membershipStatus: StateFlow<Boolean>,
    cards: Flow<List<Card>>,
    locationUpdates: Flow<Location?>,
    permissionGranted: StateFlow<Boolean>,
    permissionRequested: StateFlow<Boolean>,
    pushEvents: Flow<BrazePushEvent>,
    refresher: EventRefreshViewModel,
    uriDispatcher: UriDispatcher,
    database: FADatabase,
    onRefresh: suspend () -> Unit,
    onDismiss: () -> Unit,
    onCardShown: (Card) -> Unit,
    onCardClicked: (Card) -> Unit,
) {
    // Returning early takes the sheet and its effects out of composition, so opening it again
    // reruns the refresh.
    if (!visible) return
    // runCatching discards any failure of onRefresh, so a failed refresh leaves the shown cards as
    // they were.
    LaunchedEffect(Unit) { runCatching { onRefresh() } }
    // The list starts empty, and the sheet has no rows until the flow emits.
    val shown = cards.collectAsState(initial = emptyList()).value
    ModalBottomSheet(onDismissRequest = onDismiss) {
        LazyColumn {
            // The effect is keyed on the card id; off-screen rows are disposed by LazyColumn, so a
            // card scrolled out and back in may be logged again.
            items(shown) { card ->
                LaunchedEffect(card.id) { onCardShown(card) }
                Text(
                    text = card.title(),
                    modifier = Modifier.fillMaxWidth().clickable {
                        // The click is logged before dispatch, so it is recorded even when the
                        // card has no url.
                        onCardClicked(card)
                        // A card with a null url only logs the click; otherwise its url is parsed
                        // and handed to the dispatcher.
                        card.url?.let { uriDispatcher.dispatch(Uri.parse(it)) }
                    }.padding(20.dp),
                )
            }
        }
    }
}

/**
 * Picks a row label for each card type. A captioned image card shows its title. Short news and
 * text announcement cards show their title, or their description when the title is null. Any other
 * card type shows its id.
 */
private fun Card.title(): String = when (this) {
    is CaptionedImageCard -> title
    is ShortNewsCard -> title ?: description
    is TextAnnouncementCard -> title ?: description
    else -> id
}
