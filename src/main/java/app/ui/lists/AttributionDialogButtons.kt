/*
 * Adapts the host's attributionButtons composable into a four-callback function object, passing
 * the dismiss, more-info, disagree and agree callbacks through in the same order.
 */
package app.ui.lists

import androidx.compose.runtime.Composable

/**
 * Shows the attribution dialog buttons of the host.
 */
class AttributionDialogButtons(
    private val host: MapAttributionHost
) : @Composable (() -> Unit, () -> Unit, () -> Unit, () -> Unit) -> Unit {

    @Composable
    override fun invoke(onDismissRequest: () -> Unit, onMoreInfo: () -> Unit, onDisagree: () -> Unit, onAgree: () -> Unit) {
        host.attributionButtons(onDismissRequest, onMoreInfo, onDisagree, onAgree)
    }
}
