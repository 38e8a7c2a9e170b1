/*
 * Draws one of four slot layouts chosen by kind, casting data and the two call arguments to the
 * types that case expects. Kind 0 lays out one indicator per pager page, kind 1 shows an FAButton
 * that sets a boolean state to true, kind 2 wraps the database content in the given padding, and
 * any other kind displays the item's value. A mismatched data or argument type throws
 * ClassCastException during composition.
 */
package app.screens2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.components.FAButton
import app.display.DisplayItem
import app.display.DisplayItemView
import app.viewmodel.PreferencesViewModel
import app.screens.DatabaseScreen

// kind 0: page indicator row, 1: button setting a flag, 2: padded database content, 3: item display
class LayoutSlotContent(
    private val kind: Int, private val data: Any
) : @Composable (Any?, Any?) -> Unit {
    @Composable override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val state = data as PagerState
                Row(p1 as Modifier, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
                    // repeat hands the page index to the slot, which gets true only for the
                    // current page; with 3 pages and currentPage 1 it receives false, true, false.
                    repeat(state.pageCount) { (p2 as @Composable (Boolean) -> Unit)(state.currentPage == it) }
                }
            }
            1 -> {
                // Without keys, remember keeps the lambda built on first composition, so FAButton
                // gets the same onClick on every recomposition.
                val onClick = remember { { (data as MutableState<Boolean>).value = true } }
                // Kind 2 is not 1, so FAButtonContent2 takes its else branch for the label
                // resource.
                FAButton(
                    onClick, p1 as Modifier,
                    content = FAButtonContent2(p2 as @Composable (String) -> Unit, 2)
                )
            }
            // In this case p1 is ignored and p2 must be PaddingValues.
            2 -> Box(Modifier.padding(p2 as PaddingValues)) {
                DatabaseScreen.Content(
                    (data as PreferencesViewModel).database
                )
            }
            else -> DisplayItemView((data as DisplayItem).value)
        }
    }
}
