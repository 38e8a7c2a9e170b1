package app.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope as z_2

/** Scrolls [lazyState] to the item at [index]. */
class ScrollToItemTask(val lazyState: LazyListState, val index: Int) : suspend (z_2) -> Unit {
    override suspend fun invoke(scope: z_2) {
        // The compiled body ran the state's scroll with the layout's density: animateScrollToItem.
        lazyState.animateScrollToItem(index)
    }
}
