/*
 * Builds the store tab as one lazy list that shows either the catalogue (ticket categories,
 * experiences, merchandise) or the wishlist, with a merchandise bottom sheet and a sign-in dialog
 * layered over it. Content collects four flows from a WishlistViewModel remembered per database.
 * Three pieces of local state decide what is on screen: showWishlist picks the list, selected
 * opens the sheet and askSignIn opens the dialog. The private builders lay out rows, while price
 * and statusLabel turn values into text. MerchandiseSheet hands a chosen size and quantity back to
 * Content, which stores them through the view model and closes the sheet only when that succeeds.
 */
package app.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.database.entities.Experience
import app.database.entities.Merchandise
import app.database.entities.TicketCategoryWithItems
import app.database.entities.TicketStatus
import app.database.entities.WishlistWithItem
import app.tabs.CustomTabsOpener
import app.theme.BrowserColors
import app.wishlist.RemoveItemCoroutine
import app.wishlist.WishlistViewModel
import coil.compose.AsyncImage
import com.nortavan.app.R
import com.nortavan.core.content.objects.FAEvent
import com.nortavan.core.database.FADatabase
import com.nortavan.idt.membership.core.MembershipClient
import java.text.NumberFormat
import java.util.Currency
import kotlinx.coroutines.launch

/**
 * The store tab: the tickets with their status, the experiences and the merchandise, and the
 * wishlist. Buying opens the item's link (the event's ticket link, an experience's store link, a
 * merchandise item's shop link) in a custom tab; an experience's store link is for members, so a
 * visitor who is not signed in is asked to sign in. A merchandise item opens its sheet with its
 * price, where a size and a quantity are chosen for the wishlist.
 */
object StoreScreen {
    /**
     * Reads no state of its own beyond what it remembers here; the parent controls only the
     * starting view (isWishlist) and is told of likes and removals through the two callbacks.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content(
        modifier: Modifier?,
        database: FADatabase,
        event: FAEvent,
        isWishlist: Boolean,
        onClickLike: (Any?) -> Unit,
        onClickRemove: (Any?) -> Unit,
    ) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // Keyed on the database, so a new view model, and fresh flow collection, happen only when
        // a different database instance is passed in.
        val viewModel = remember(database) { WishlistViewModel(database) }
        // Falls back to "EUR" when the event has no currency; Currency.getInstance throws
        // IllegalArgumentException for a code it does not know, which would fail this composition.
        val currency = remember(event.currency) { Currency.getInstance(event.currency ?: "EUR") }
        // Uses the device's default locale with only the currency swapped, so the locale decides
        // symbol position and separators, e.g. 12.5 in EUR formats as "12,50 €" under a German
        // locale and "€12.50" under a US one.
        val format = remember(currency) { NumberFormat.getCurrencyInstance().apply { this.currency = currency } }
        // Built on every composition, but BrowserColors is a data class, so equal surface colours
        // compare equal and the opener below is reused until the theme's surface colour actually
        // changes.
        val colors = BrowserColors(BrowserColors.Scheme(MaterialTheme.colorScheme.surface))
        val opener = remember(context, colors) { CustomTabsOpener(context, colors) }
        // Each list starts empty until its flow first emits; tickets are read from cartFlow,
        // experiences from sizesFlow, merchandise from wishlistFlow and wishlist rows from
        // countFlow.
        @Suppress("UNCHECKED_CAST")
        val tickets = viewModel.cartFlow.collectAsState(initial = emptyList<TicketCategoryWithItems>()).value as List<TicketCategoryWithItems>
        @Suppress("UNCHECKED_CAST")
        val experiences = viewModel.sizesFlow.collectAsState(initial = emptyList<Experience>()).value as List<Experience>
        @Suppress("UNCHECKED_CAST")
        val merchandise = viewModel.wishlistFlow.collectAsState(initial = emptyList<Merchandise>()).value as List<Merchandise>
        @Suppress("UNCHECKED_CAST")
        val wishlist = viewModel.countFlow.collectAsState(initial = emptyList<WishlistWithItem>()).value as List<WishlistWithItem>
        // With no MembershipClient instance, or no status value, signedIn is false and every
        // experience purchase shows the sign-in dialog instead.
        val membership = MembershipClient.instance
        val signedIn = membership?.status?.collectAsState()?.value ?: false
        // Remembered without a key, so isWishlist only sets the first view; a later change to that
        // parameter does not switch it.
        var showWishlist by remember { mutableStateOf(isWishlist) }
        var selected by remember { mutableStateOf<Merchandise?>(null) }
        var askSignIn by remember { mutableStateOf(false) }

        // A null modifier means the list fills the whole screen.
        LazyColumn(modifier ?: Modifier.fillMaxSize()) {
            item {
                Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.End) {
                    TextButton(onClick = { showWishlist = !showWishlist }) {
                        // The count is the sum of quantities, not the number of rows: rows with
                        // quantities 2 and 3 give 5.
                        Text(if (showWishlist) stringResource(R.string.store_back) else stringResource(R.string.store_wishlist, wishlist.sumOf { it.wishlist.quantity }))
                    }
                }
            }
            // Only the chosen view's items are added to the list; the other view's items are not
            // composed at all.
            if (showWishlist) {
                wishlistItems(wishlist, format, event) { row ->
                    scope.launch {
                        // Runs in the screen's coroutine scope, so it is cancelled if the screen
                        // leaves composition; onClickRemove is called only after
                        // RemoveItemCoroutine returns in the same coroutine.
                        RemoveItemCoroutine(viewModel, row.wishlist)
                        onClickRemove(row)
                    }
                }
            } else {
                // The tickets header is always shown, even with no categories, unlike the
                // experiences and merchandise headers, which appear only when their lists are
                // non-empty.
                header(R.string.store_tickets)
                tickets.forEach { category ->
                    item(key = "category-${category.category.id}") {
                        Text(category.category.title, Modifier.padding(horizontal = 16.dp, vertical = 4.dp), style = MaterialTheme.typography.titleSmall)
                    }
                    items(category.items, key = { "ticket-${it.id}" }) { ticket ->
                        ItemRow(ticket.title, price(format, ticket.price, ticket.from), ticket.content, stringResource(statusLabel(ticket.status)))
                    }
                }
                // The buy-tickets button exists only when the event has a ticket URL.
                event.ticketUrl?.let { url ->
                    item { BuyButton(stringResource(R.string.store_buy_tickets)) { opener.openUri(url) } }
                }
                if (experiences.isNotEmpty()) {
                    header(R.string.store_experiences)
                    // Each experience is one lazy item holding both its row and its own buy
                    // button.
                    items(experiences, key = { "experience-${it.id}" }) { experience ->
                        ItemRow(experience.name, price(format, experience.price, experience.from), experience.content.ifBlank { null }, null)
                        // The store link is for members: a member opens it, a visitor is asked to sign in.
                        BuyButton(stringResource(R.string.store_buy)) {
                            // signedIn is captured at composition, and the lambda is rebuilt when
                            // the status changes, so a click uses the latest collected value.
                            if (signedIn) opener.openUri(experience.storeLink) else askSignIn = true
                        }
                    }
                }
                if (merchandise.isNotEmpty()) {
                    header(R.string.store_merchandise)
                    // Tapping anywhere on the row sets selected, which composes the sheet below;
                    // catalogue prices here never get the "+" suffix that tickets and experiences
                    // can have.
                    items(merchandise, key = { "merchandise-${it.id}" }) { item ->
                        Row(
                            Modifier.fillMaxWidth().clickable { selected = item }.padding(horizontal = 16.dp, vertical = 8.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Only the first image is shown; without one, the text simply starts
                            // at the row's edge.
                            item.images.firstOrNull()?.let { AsyncImage(model = it, contentDescription = null, modifier = Modifier.size(56.dp)) }
                            Column {
                                Text(item.name, style = MaterialTheme.typography.bodyLarge)
                                Text(format.format(item.price), style = MaterialTheme.typography.bodyMedium)
                            }
                        }
                    }
                }
            }
        }

        // The merchandise item's sheet, while one is chosen.
        selected?.let { item ->
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            // Dismissing clears selected, which removes the sheet and its state from composition.
            ModalBottomSheet(onDismissRequest = { selected = null }, sheetState = sheetState) {
                MerchandiseSheet(item, format, onBuy = { url -> opener.openUri(url) }) { size, quantity ->
                    scope.launch {
                        // The sheet stays open with its choices when upsertItem returns false;
                        // only on success is the like reported and the sheet closed.
                        if (viewModel.upsertItem(item.id, size, quantity)) {
                            onClickLike(item)
                            selected = null
                        }
                    }
                }
            }
        }
        // Both dismissal and the OK button only clear the flag; the dialog itself offers no
        // sign-in step.
        if (askSignIn) {
            AlertDialog(
                onDismissRequest = { askSignIn = false },
                title = { Text(stringResource(R.string.store_sign_in_title)) },
                text = { Text(stringResource(R.string.store_sign_in_message)) },
                confirmButton = { TextButton(onClick = { askSignIn = false }) { Text(stringResource(R.string.ok)) } },
            )
        }
    }

    /**
     * Takes a string resource id; the item has no key, which is allowed because only keyed items
     * must be unique.
     */
    private fun LazyListScope.header(title: Int) = item {
        Text(stringResource(title), Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 4.dp), style = MaterialTheme.typography.titleLarge)
    }

    /** The wishlist's rows (name, article, size, quantity, price, remove) and its total. */
    private fun LazyListScope.wishlistItems(wishlist: List<WishlistWithItem>, format: NumberFormat, event: FAEvent, onRemove: (WishlistWithItem) -> Unit) {
        // An empty wishlist yields a single message item and no total row.
        if (wishlist.isEmpty()) {
            item { Text(stringResource(R.string.store_wishlist_empty), Modifier.padding(16.dp)) }
            return
        }
        // Rows are keyed by the wishlist entry's id, not the merchandise id, so two entries for
        // one article (say, two sizes) are separate rows.
        items(wishlist, key = { "wish-${it.wishlist.id}" }) { row ->
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                row.item.images.firstOrNull()?.let { AsyncImage(model = it, contentDescription = null, modifier = Modifier.size(48.dp)) }
                Column(Modifier.weight(1f)) {
                    Text(row.item.name, style = MaterialTheme.typography.bodyLarge)
                    Text(stringResource(R.string.store_wishlist_row, row.item.articleId, row.wishlist.size, row.wishlist.quantity), style = MaterialTheme.typography.bodySmall)
                    // Line price is unit price times quantity: 12.5 × 3 = 37.5.
                    Text(format.format(row.item.price * row.wishlist.quantity), style = MaterialTheme.typography.bodyMedium)
                }
                IconButton(onClick = { onRemove(row) }) {
                    Icon(Icons.Filled.Delete, stringResource(R.string.store_remove, row.item.name))
                }
            }
            // The divider sits inside each row's item, so one follows every row, including the
            // last.
            HorizontalDivider()
        }
        item {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // The total adds price × quantity over all rows before formatting once: 12.5 × 2 +
                // 20 × 1 = 45.0.
                Text(stringResource(R.string.store_total, format.format(wishlist.sumOf { it.item.price * it.wishlist.quantity })), style = MaterialTheme.typography.titleMedium)
                // The event's merchandise text appears under the total only when it is set.
                event.merchandiseContent?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            }
        }
    }

    /**
     * A "from" price gets a trailing "+": 25.0 in EUR under a US locale gives "€25.00+".
     */
    private fun price(format: NumberFormat, price: Double, from: Boolean): String =
        if (from) "${format.format(price)}+" else format.format(price)

    /**
     * As an expression with no else branch, this when must cover every TicketStatus, so adding a
     * status does not compile until it has a label here; both Registration kinds share one label.
     */
    private fun statusLabel(status: TicketStatus): Int = when (status) {
        TicketStatus.Offseason -> R.string.ticket_status_offseason
        TicketStatus.Wishlist -> R.string.ticket_status_wishlist
        TicketStatus.Registration, TicketStatus.RegistrationBySDK -> R.string.ticket_status_registration
        TicketStatus.MemberSale -> R.string.ticket_status_member_sale
        TicketStatus.MemberSaleSoldOut -> R.string.ticket_status_member_sold_out
        TicketStatus.RegularSale -> R.string.ticket_status_on_sale
        TicketStatus.SoldOut -> R.string.ticket_status_sold_out
        TicketStatus.TravelSale -> R.string.ticket_status_travel_sale
    }

    /**
     * The title takes the free width and pushes the price to the end; a null content or status
     * adds no line.
     */
    @Composable
    private fun ItemRow(title: String, price: String, content: String?, status: String?) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(title, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
                Text(price, style = MaterialTheme.typography.bodyLarge)
            }
            content?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            status?.let { Text(it, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.primary) }
        }
    }

    @Composable
    private fun BuyButton(label: String, onClick: () -> Unit) {
        // Padded so it lines up with the rows' 16 dp inset.
        Button(onClick = onClick, modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) { Text(label) }
    }

    /**
     * A merchandise item: its picture, name, price and text, its shop link, and the choice of size
     * and quantity for the wishlist with the prices they come to.
     */
    @Composable
    private fun MerchandiseSheet(item: Merchandise, format: NumberFormat, onBuy: (String) -> Unit, onAdd: (String, Int) -> Unit) {
        // Starts as "" for an item without sizes, so the add button is enabled at once, and as
        // null otherwise until a chip is picked; keyed on item.id, so choosing another item resets
        // the choice.
        var size by remember(item.id) { mutableStateOf(if (item.sizes.isEmpty()) "" else null as String?) }
        // Also reset to 1 whenever a different item is shown.
        var quantity by remember(item.id) { mutableIntStateOf(1) }
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            item.images.firstOrNull()?.let { AsyncImage(model = it, contentDescription = null, modifier = Modifier.fillMaxWidth().size(200.dp)) }
            Text(item.name, style = MaterialTheme.typography.titleLarge)
            Text(stringResource(R.string.store_price, format.format(item.price)), style = MaterialTheme.typography.titleMedium)
            item.content?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
            if (item.sizes.isNotEmpty()) {
                Text(stringResource(R.string.store_size), style = MaterialTheme.typography.labelLarge)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    item.sizes.forEach { option ->
                        FilterChip(selected = size == option, onClick = { size = option }, label = { Text(option) })
                    }
                }
            }
            Text(stringResource(R.string.store_quantity), style = MaterialTheme.typography.labelLarge)
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // The button is disabled at 1, and the guard repeats the check, so quantity never
                // drops below 1; "+" has no upper bound.
                OutlinedButton(onClick = { if (quantity > 1) quantity-- }, enabled = quantity > 1) { Text("−") }
                Text(quantity.toString(), style = MaterialTheme.typography.titleMedium)
                OutlinedButton(onClick = { quantity++ }) { Text("+") }
            }
            // The shown total follows quantity: 19.99 × 3 = 59.97.
            Text(stringResource(R.string.store_total, format.format(item.price * quantity)), style = MaterialTheme.typography.titleMedium)
            // Copied into a local val so the null check smart-casts; the click passes the size
            // read at this composition.
            val chosen = size
            // Sizeless items reach onAdd with "" as their size.
            Button(onClick = { if (chosen != null) onAdd(chosen, quantity) }, enabled = chosen != null, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.store_add_to_wishlist))
            }
            // The shop button exists only when the item has a shop link, which opens through onBuy
            // in a custom tab.
            item.shopLink?.let { link ->
                OutlinedButton(onClick = { onBuy(link) }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.store_buy_shop)) }
            }
        }
    }
}
