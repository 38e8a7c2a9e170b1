/*
 * Shows a category header inside a lazy list slot by passing the stored renderer, the index and
 * the holder's category to the header composable, and sends no callbacks.
 */
package app.ui

import L0.r_2
import androidx.compose.foundation.lazy.a_2
import app.contentunavailable.ContentUnavailableRenderer
import app.sitemap.InfoWrapper
import headers.CategoryHeaders

/** Lazy list slot showing a category header; [kind] 0 is used as sticky header, any other as plain item. */
class HeaderItemContent(
    val data: ContentUnavailableRenderer,
    val index: Int,
    val holder: InfoWrapper,
    val kind: Int,
) : (a_2, r_2, Int) -> Unit {
    override fun invoke(itemScope: a_2, composer: r_2, changed: Int) {
        when (kind) {
            0 -> {
                // When the masked change flags equal 16 and composer.A() returns true,
                // composer.P() runs and the header call is not made for this pass.
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.P()
                } else {
                    CategoryHeaders.categoryHeader(data, index, holder.category, composer, 0)
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.P()
                } else {
                    CategoryHeaders.categoryHeader(data, index, holder.category, composer, 0)
                }
            }
        }
    }
}
