/*
 * Supplies lazy-list item content, switched on kind. Kind 0 casts each entry to WishlistWithItem
 * and draws a product row priced in the currency slot. Any other kind casts the entry to Video and
 * draws a video row. Both paths fold the scope and index change bits into dirty and may skip.
 * Otherwise they build the row's handler from membership, draw the row, then draw footer between
 * rows.
 */
package app.screens2

import L0.d0_2
import L0.r_2
import androidx.compose.foundation.lazy.a_2
import app.actions.ItemActionHandler
import app.contentunavailable.ContentUnavailableSpec
import app.database.entities.Video
import app.database.entities.WishlistWithItem
import app.events.EventBus
import app.products.ProductRows
import app.videos.VideoRows
import app.wishlist.WishlistViewModel
import app.youtube.ThumbnailFetcher
import java.util.Currency

class EventListItems(
    val items: List<*>,
    val currency: Any?,
    val membership: Any?,
    val footer: ContentUnavailableSpec,
    val state: d0_2<*>,
    val kind: Int
) : (a_2, Int, r_2, Int) -> Unit {
    override fun invoke(scope: a_2, index: Int, composer: r_2, changed: Int) {
        when (kind) {
            0 -> {
                var dirty = changed
                // Each pair of bits is filled only when the caller left it zero: f(scope) picks 4
                // or 2, then d(index) picks 32 or 16. For example, changed 0 with f true and d
                // false gives dirty 20.
                if ((changed and 6) == 0) {
                    dirty = (if (composer.f(scope)) 4 else 2) or changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.d(index)) 32 else 16)
                }
                // 0x93 keeps bits 1, 2, 16 and 128, and only the value 146 (128+16+2) together
                // with A() skips the row. The dirty 20 from above masks to 16, so that row is
                // drawn.
                if ((dirty and 0x93) == 146 && composer.A()) {
                    composer.P()
                } else {
                    val item = items[index] as WishlistWithItem?
                    composer.W(1690649614)
                    composer.W(885822408)
                    val viewModel = membership as WishlistViewModel?
                    val viewModelChanged = composer.h(viewModel)
                    var onUpdateQuantity = composer.L()
                    if (viewModelChanged || onUpdateQuantity == L0.n_2.a) {
                        onUpdateQuantity = ItemActionHandler(12, viewModel)
                        composer.g0(onUpdateQuantity)
                    }
                    composer.r(false)
                    ProductRows.ShowProduct(
                        item,
                        currency as Currency?,
                        onUpdateQuantity as (Any?) -> Unit,
                        composer,
                        0
                    )
                    composer.W(885824921)
                    val value = state.value as List<*>?
                    if (index < value!!.lastIndex) {
                        footer.Illustration(0, composer)
                    }
                    composer.r(false)
                    composer.r(false)
                }
            }
            else -> {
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
                    val item = items[index]
                    // Keeps the scope and index bits. Shifting right by 3 and masking with 0xe
                    // moves index's 16 or 32 down to 2 or 4, the slot of VideoRow's first
                    // argument, and then 0x200 is added. For example, dirty 20 gives 0x14, then 2,
                    // then 0x202.
                    val itemFlags = dirty and 0x7e
                    val video = item as Video?
                    composer.W(718930053)
                    composer.W(-2055017037)
                    val bus = membership as EventBus?
                    val busChanged = composer.h(bus)
                    var onOpen = composer.L()
                    if (busChanged || onOpen == L0.n_2.a) {
                        onOpen = ItemActionHandler(16, bus)
                        composer.g0(onOpen)
                    }
                    composer.r(false)
                    VideoRows.VideoRow(
                        index,
                        video,
                        currency as ThumbnailFetcher?,
                        onOpen as (Any?) -> Unit,
                        composer,
                        ((itemFlags shr 3) and 0xe) or 0x200
                    )
                    composer.W(-2055013358)
                    // As in the wishlist path, the footer count comes from state's list rather
                    // than from items.
                    val value = state.value as List<*>?
                    if (index < value!!.lastIndex) {
                        footer.Illustration(0, composer)
                    }
                    composer.r(false)
                    composer.r(false)
                }
            }
        }
    }
}
