/*
 * Reads the current opt-in flag and pushes it to the telemetry object of the attribution delegate
 * for mapId. If the map view has no such plugin, nothing happens.
 */
package app.ui.lists

import androidx.compose.runtime.MutableState
import app.attribution.AttributionPlugin
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine that passes the telemetry opt-in state to the attribution delegate.
 */
class TelemetryStateUpdater(
    private val host: MapAttributionHost,
    private val mapId: String,
    private val telemetryEnabledState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val mapAttributionPlugin = host.mapView.getPlugin<AttributionPlugin>(mapId)
        if (mapAttributionPlugin != null) {
            val mapAttributionDelegate = mapAttributionPlugin.mapAttributionDelegate
            // The state is read once when the coroutine runs, so a later change to it needs
            // another launch to reach the delegate.
            mapAttributionDelegate.telemetry()
                .setUserTelemetryRequestState(telemetryEnabledState.value)
        }
    }
}
