/*
 * Shows an event's tickets in a sheet. The wishlist view model's cart flow supplies the ticket
 * categories. Each category's items are listed with prices formatted in the given currency, and a
 * close button at the end calls onDismiss. The JvmStatic entry lets code that holds a Composer run
 * the composable through ComposeBridge, passing the plain Modifier when none is given.
 */
package app.tickets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.database.entities.TicketCategoryWithItems
import app.ui.ComposeBridge
import app.wishlist.WishlistViewModel
import com.nortavan.app.R
import com.nortavan.core.content.objects.FAEvent
import java.text.NumberFormat
import java.util.Currency

/** The bottom sheet with the event's tickets and their prices. */
object TicketSheets {
    /** Entry for compiled-form callers (ScreenContent), which hold a Composer. */
    @JvmStatic
    fun TicketSheetContent(
        modifier: Modifier?,
        insets: WindowInsets,
        viewModel: WishlistViewModel,
        currency: Currency,
        event: FAEvent,
        onDismiss: () -> Unit,
        composer: Composer,
        changed: Int,
    ) = ComposeBridge.call(composer, changed) { TicketSheet(modifier ?: Modifier, insets, viewModel, currency, event, onDismiss) }

    @Composable
    fun TicketSheet(
        modifier: Modifier,
        insets: WindowInsets,
        viewModel: WishlistViewModel,
        currency: Currency,
        event: FAEvent,
        onDismiss: () -> Unit,
    ) {
        // Before the flow's first value the list is empty, so only the event name and the close
        // button show.
        @Suppress("UNCHECKED_CAST")
        val categories = viewModel.cartFlow.collectAsState(initial = emptyList<TicketCategoryWithItems>()).value as List<TicketCategoryWithItems>
        // A new formatter is built on each recomposition: the default locale gives the pattern,
        // and only the currency comes from the given one.
        val format = NumberFormat.getCurrencyInstance().apply { this.currency = currency }
        // The insets are applied before the 20dp padding, so the padding sits inside the system
        // bars, and rows are spaced 8dp apart.
        Column(modifier.windowInsetsPadding(insets).padding(20.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(event.name, style = MaterialTheme.typography.titleLarge)
            categories.forEach { category ->
                Text(category.category.title, style = MaterialTheme.typography.titleMedium)
                // Each ticket is one line, with two spaces between its title and its formatted
                // price.
                category.items.forEach { ticket -> Text("${ticket.title}  ${format.format(ticket.price)}") }
            }
            // Closing is left wholly to the caller: the sheet keeps no visible state of its own.
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.close)) }
        }
    }
}
