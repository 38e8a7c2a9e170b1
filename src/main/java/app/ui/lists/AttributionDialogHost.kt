/*
 * Captures every argument of the host's attributionDialog when it is built, so the dialog can be
 * handed around as a no-argument composable. The two style slots have the same shapes as
 * AttributionListContent and AttributionDialogButtons.
 */
package app.ui.lists

import androidx.compose.ui.Alignment
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues

/**
 * Re-invokes the attribution dialog with its captured arguments.
 */
class AttributionDialogHost(
    private val host: MapAttributionHost,
    private val modifier: Modifier,
    private val colors: PaddingValues,
    private val alignment: Alignment,
    private val sizePacked: Long,
    private val primaryStyle: @Composable (List<Any>, () -> Unit, (Any) -> Unit) -> Unit,
    private val secondaryStyle: @Composable (() -> Unit, () -> Unit, () -> Unit, () -> Unit) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The arguments are fixed at construction, so a changed modifier or alignment needs a new
        // instance.
        host.attributionDialog(modifier, colors, alignment, sizePacked, primaryStyle, secondaryStyle)
    }
}
