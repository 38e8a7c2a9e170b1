/*
 * Composes MapContentHolder's map content for the given MapboxMap and adds nothing else.
 */
package map.overlay

import androidx.compose.runtime.Composable
import app.mapbox.MapContentHolder
import com.mapbox.maps.MapboxMap

object MapOverlay {
    @Composable
    fun RenderMap(mapboxMap: MapboxMap) {
        MapContentHolder.Content(mapboxMap)
    }
}
