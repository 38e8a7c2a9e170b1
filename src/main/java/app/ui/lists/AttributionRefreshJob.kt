/*
 * Looks up the attribution plugin for mapId on the host's map view, refills the snapshot list with
 * freshly parsed attributions and then stores the feedback URL in state. When no plugin is found,
 * it returns without touching either state, so earlier values stay visible.
 */
package app.ui.lists

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.mapbox.maps.plugin.attribution.AttributionParserConfig
import app.attribution.AttributionPlugin
import kotlinx.coroutines.CoroutineScope

/**
 * Attribution refresh coroutine: reloads the attributions and the feedback URL.
 */
class AttributionRefreshJob(
    private val host: MapAttributionHost,
    private val mapId: String,
    private val attributionList: SnapshotStateList<Any>,
    private val feedbackUrlState: MutableState<String?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val mapAttributionPlugin = host.mapView.getPlugin<AttributionPlugin>(mapId)
        if (mapAttributionPlugin != null) {
            // Clearing first makes each run replace the list rather than append to it, so repeated
            // refreshes never duplicate entries.
            attributionList.clear()
            val mapAttributionDelegate = mapAttributionPlugin.mapAttributionDelegate
            val context = host.mapView.context
            // Each run parses with a new default AttributionParserConfig.
            val attributions = mapAttributionDelegate.parseAttributions(
                context,
                AttributionParserConfig()
            )
            attributionList.addAll(attributions)

            val mapAttributionDelegate2 = mapAttributionPlugin.mapAttributionDelegate
            val context2 = host.mapView.context
            // The URL is written after the list, and it replaces any earlier value.
            feedbackUrlState.value = mapAttributionDelegate2.buildMapBoxFeedbackUrl(context2)
        }
    }
}
