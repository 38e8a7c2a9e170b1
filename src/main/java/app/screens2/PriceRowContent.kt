/*
 * Draws the ticket option at index in prices as a TicketOptionRow, with the currency taken from
 * the event. The row is marked selected only when selectedState's SelectedIndex names both this
 * content's selectedIndex and this item. Choosing a row goes through a StateSetter built on
 * selectedState.
 */
package app.screens2

import L0.d0_2
import L0.r_2
import androidx.compose.foundation.lazy.a_2
import app.contentunavailable.ContentUnavailableSpec
import app.database.entities.Ticket
import app.database.entities.TicketCategoryWithItems
import app.location.StateSetter
import app.shop.ui.ShopUiHelpers
import app.wishlist.SelectedIndex
import com.nortavan.core.content.objects.FAEvent
import java.util.ArrayList
import java.util.Currency

/**
 * Renders a single price/ticket option row.
 */
class PriceRowContent(
    val prices: ArrayList<Ticket>,
    val selectedIndex: Int,
    val event: FAEvent,
    val selectedState: d0_2<*>,
    val currencyState: TicketCategoryWithItems,
    val footer: ContentUnavailableSpec
) : (a_2, Int, r_2, Int) -> Unit {
    override fun invoke(scope: a_2, index: Int, composer: r_2, changed: Int) {
        // Dirty flags and group keys follow the Compose compiler's layout.
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = (if (composer.f(scope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.d(index)) 32 else 16)
        }
        if ((dirty and 0x93) == 146 && composer.A()) {
            composer.P()
        } else {
            val price = prices[index]
            composer.W(792939799)
            // Both coordinates must match: a state of category 1, item 0 selects only row 0 of the
            // content whose selectedIndex is 1.
            val isSelected =
                selectedIndex == (selectedState.value as SelectedIndex).categoryIndex &&
                        index == (selectedState.value as SelectedIndex).itemIndex
            // A null event currency falls back to the EUR code, and Currency.getInstance throws
            // IllegalArgumentException for a code it does not know.
            val currency = Currency.getInstance(event.currency ?: "EUR")
            composer.W(995426951)
            val stateChanged = composer.f(selectedState)
            var onSelect = composer.L()
            if (stateChanged || onSelect == L0.n_2.a) {
                onSelect = StateSetter(selectedState, 1)
                composer.g0(onSelect)
            }
            composer.r(false)
            // dirty and 0x70 passes the index bits on unchanged, since index is the row's second
            // argument; dirty 20 passes 16.
            ShopUiHelpers.TicketOptionRow(
                price,
                index,
                currency,
                selectedIndex,
                isSelected,
                onSelect as (Any?, Any?) -> Unit,
                composer,
                dirty and 0x70
            )
            composer.W(995432317)
            // The separator count follows currencyState.items rather than prices, and the last
            // index gets none.
            if (index < currencyState.items.lastIndex) {
                footer.Illustration(0, composer)
            }
            composer.r(false)
            composer.r(false)
        }
    }
}
