/*
 * Renders events as full-width banners: failures, errors and notices go into the red MessageBox,
 * while successes and item messages go into the green AlertBox. Both boxes share contentPadding
 * plus 20.dp on each side, so content sits 35.dp from the top and 20.dp from the other edges. Each
 * entry point checks the event's type and draws nothing for events it does not handle.
 */
package app.navigation2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.errors.ErrorEvent
import app.events.FABaseItem
import app.notices.NoticeEvent
import app.state.Event
import app.state.FailureResult
import app.state.Result
import app.state.SuccessResult

/**
 * Shared by both boxes; only the vertical padding lives here, and the horizontal 20.dp is added
 * separately in each box.
 */
private val contentPadding = PaddingValues(top = 35.dp, bottom = 20.dp)

@Composable
internal fun ErrorMessage(message: Event) {
    if (message is ErrorEvent) {
        MessageBox { Text(message.text) }
    }
}

/** Red full-width banner. */
@Composable
internal fun MessageBox(content: @Composable ColumnScope.() -> Unit) {
    // The background is applied before the padding, so the colour fills the padded area and the
    // content sits inset within it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF720000), RectangleShape)
            .padding(contentPadding)
            .padding(horizontal = 20.dp),
        content = content,
    )
}

@Composable
internal fun MessageView(message: Event) {
    // A Result picks the banner by outcome, and an item goes into the green banner through
    // ItemMessageText; any other event draws nothing.
    if (message is Result) {
        when (message) {
            is SuccessResult -> AlertBox { Text(message.value) }

            is FailureResult -> MessageBox { Text(message.value) }
        }
    } else if (message is FABaseItem) {
        AlertBox { ItemMessageText(message) }
    }
}

@Composable
internal fun NoticeMessage(message: Event) {
    if (message is NoticeEvent) {
        MessageBox { Text(message.text) }
    }
}

/** Green full-width banner. */
@Composable
internal fun AlertBox(content: @Composable ColumnScope.() -> Unit) {
    // Same layout and padding as MessageBox; only the background colour differs.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF067200), RectangleShape)
            .padding(contentPadding)
            .padding(horizontal = 20.dp),
        content = content,
    )
}
