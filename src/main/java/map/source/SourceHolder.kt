package map.source

import com.mapbox.maps.MapboxMap
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import map.style.StyleItem

/**
 * A GeoJSON source of the map: the data [updates] it is sent and the property values of its layer
 * ((name, value) pairs), the latest of each kept for a late collector.
 */
class SourceHolder(val sourceId: String) {
    val updates = Channel<GeoJsonUpdate>(Channel.CONFLATED)
    val properties = MutableSharedFlow<Any?>(replay = 1, extraBufferCapacity = 16)

    /** Applies the layer properties to [item]'s layer until cancelled. */
    suspend fun collectProperties(item: StyleItem, map: MapboxMap) {
        collectPropertyFlow(properties, sourceId, item, map)
    }

    override fun toString() = "SourceHolder($sourceId)"
}
