package map.source

import com.mapbox.maps.MapboxMap
import kotlinx.coroutines.flow.SharedFlow
import map.style.StyleItem

// A shared flow never completes, so this only ends when the calling coroutine is cancelled.
suspend fun collectPropertyFlow(
    flow: SharedFlow<Any?>,
    sourceId: String,
    item: StyleItem,
    map: MapboxMap
): Nothing {
    flow.collect(SourceCollector(sourceId, item, map))
}
