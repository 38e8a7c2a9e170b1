package map.source

import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.MapboxMap
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach

// Pushes every received update into the style source until the channel is closed.
suspend fun updateGeoJsonSource(
    sourceId: String,
    updates: ReceiveChannel<GeoJsonUpdate>,
    map: MapboxMap
) {
    // consumeEach cancels the channel once this loop ends, whether it closes, is cancelled or
    // throws.
    updates.consumeEach { update ->
        MapboxLogger.logD("SourceState", "setGeoJsonSourceData: $update")
        // A failed update is only logged, so the loop goes on with later updates.
        map.setStyleGeoJSONSourceData(sourceId, "", update.data)
            .onError { error -> MapboxLogger.logE("SourceState", error) }
    }
}
