/*
 * Logs which source is starting, then hands the style item and the map to the source holder's
 * property collection.
 */
package map.source

import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.MapboxMap
import map.style.StyleItem

suspend fun startCollectingPropertyFlows(source: SourceHolder, item: StyleItem, map: MapboxMap) {
    MapboxLogger.logD("SourceState", "startCollectingPropertyFlows: start collecting $source")
    source.collectProperties(item, map)
}
