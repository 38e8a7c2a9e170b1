/*
 * When enabled, this callback copies a renderer painter's intrinsic size into the shared refresh
 * state, then starts a threshold refresh without waiting for it.
 */
package tracking.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import refresh.RefreshState
import renderer.DescriptorRenderer

class UpdateHandler(
    private val enabled: Boolean,
    private val scope: CoroutineScope,
    private val state: RefreshState,
    private val threshold: Float
) : (DescriptorRenderer) -> Unit {

    override fun invoke(it: DescriptorRenderer) {
        // When disabled, a call does nothing: the state is left untouched and no job starts.
        if (enabled) {
            state.contentSize = it.painter.intrinsicSize
            // The size is written first so that the change notification sees the new value.
            state.onContentSizeChanged()
            scope.launch { ThresholdRefreshJob(state, threshold).run() }
        }
    }
}
