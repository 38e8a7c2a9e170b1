package app.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/** Scrolls [lazyState] to the item at [index]. */
class ScrollToItemTask(val lazyState: LazyListState, val index: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The compiled body ran the state's scroll with the layout's density: animateScrollToItem.
        lazyState.animateScrollToItem(index)
    }
}
