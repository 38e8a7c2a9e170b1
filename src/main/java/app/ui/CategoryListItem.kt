package app.ui

import L0.d0_2
import L0.n_2
import L0.r_2
import androidx.compose.foundation.lazy.a_2
import app.sitemap.InfoWrapper
import categories.CategoryRows
import xd.c_2

/** Lazy list item showing one category row whose callback scrolls [listState] to the chosen index. */
class CategoryListItem(
    val kind: Int,
    val categoryState: InfoWrapper,
    val expanded: Boolean,
    val scope: c_2,
    val listState: p0.x_2,
    val selection: d0_2,
) : (a_2, r_2, Int) -> Unit {
    override fun invoke(itemScope: a_2, composer: r_2, changed: Int) {
        if ((changed and 0x11) == 16 && composer.A()) {
            composer.P()
        } else {
            // W opens a group that r(false) closes; both must run on every pass through this
            // branch.
            composer.W(-2076676258)
            // Using or rather than || runs all three checks every time, so each input's value is
            // recorded.
            val inputsChanged = composer.h(scope) or composer.f(listState) or composer.f(selection)
            // Reuse the remembered callback unless one of its inputs changed.
            var onIndex = composer.L()
            if (inputsChanged || onIndex == n_2.a) {
                // This constructor maps scope to source, listState to target and selection to
                // data, as kind 0 reads them.
                onIndex = ScreenActions(scope, listState, selection, 0)
                composer.g0(onIndex)
            }
            composer.r(false)
            CategoryRows.categoryRow(kind, categoryState.item, expanded, onIndex as Function1<*, *>, composer, 0)
        }
    }
}
