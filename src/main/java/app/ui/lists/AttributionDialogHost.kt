package app.ui.lists

import androidx.compose.ui.Alignment as g_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues as U_2

/**
 * Re-invokes the attribution dialog with its captured arguments.
 */
class AttributionDialogHost(
    private val host: MapAttributionHost,
    private val modifier: Modifier,
    private val colors: U_2,
    private val alignment: g_2,
    private val sizePacked: Long,
    private val primaryStyle: @Composable (List<Any>, () -> Unit, (Any) -> Unit) -> Unit,
    private val secondaryStyle: @Composable (() -> Unit, () -> Unit, () -> Unit, () -> Unit) -> Unit,
) : @Composable () -> Unit {

    /**
     * The captured arguments are forwarded unchanged and in order, so each recomposition redraws
     * the dialog with the values this instance was built with.
     */
    @Composable
    override fun invoke() {
        host.attributionDialog(modifier, colors, alignment, sizePacked, primaryStyle, secondaryStyle)
    }
}
