package map.source

import com.mapbox.bindgen.Value
import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.MapboxMap
import kotlinx.coroutines.flow.FlowCollector
import map.style.StyleItem

/**
 * Sets each collected property, a (name, value) pair, on [item]'s layer of the source [sourceId];
 * a property the style refuses is only logged.
 */
class SourceCollector(val sourceId: String, val item: StyleItem, val map: MapboxMap) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val (name, propertyValue) = value as Pair<*, *>
        map.setStyleLayerProperty(item.layerId, name as String, propertyValue as Value)
            .onError { error -> MapboxLogger.logE("SourceState", "$sourceId: $error") }
    }
}
