/*
 * Forwards a list, a dismiss callback and a per-item click callback to the host's attributionList,
 * matching the primaryStyle slot of AttributionDialogHost.
 */
package app.ui.lists

import androidx.compose.runtime.Composable

/**
 * Shows the attribution list of the host.
 */
class AttributionListContent(
    private val host: MapAttributionHost
) : @Composable (List<Any>, () -> Unit, (Any) -> Unit) -> Unit {

    @Composable
    override fun invoke(attributions: List<Any>, onDismissRequest: () -> Unit, onAttributionClick: (Any) -> Unit) {
        host.attributionList(attributions, onDismissRequest, onAttributionClick)
    }
}
