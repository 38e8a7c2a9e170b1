package app.mapbox

import androidx.compose.runtime.Composable
import com.mapbox.maps.MapboxMap

/**
 * Calling Content changes nothing on the map, so it can be called any number of times.
 */
object MapContentHolder {
    // Adds nothing to the map.
    @Composable
    fun Content(mapboxMap: MapboxMap) {
    }
}
