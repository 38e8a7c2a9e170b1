/*
 * Passes the same arguments straight to collectSourceFlow, so it suspends until cancelled and
 * never returns normally.
 */
package map.source

import com.mapbox.maps.MapboxMap
import kotlinx.coroutines.flow.SharedFlow
import map.style.StyleItem

suspend fun collectSourceErrors(
    flow: SharedFlow<Any?>,
    sourceId: String,
    item: StyleItem,
    map: MapboxMap
): Nothing {
    collectSourceFlow(flow, sourceId, item, map)
}
