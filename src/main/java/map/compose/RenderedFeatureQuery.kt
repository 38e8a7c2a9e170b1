/*
 * Finds the map features drawn under the last clicked point. It converts the stored coordinate to
 * a screen pixel, queries the rendered features at that pixel, and writes the resulting list into
 * features from the callback.
 */
package map.compose

import androidx.compose.runtime.MutableState
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.QueriedRenderedFeature
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions

suspend fun queryRenderedFeatures(
    mapView: MapView,
    clickedPoint: MutableState<Point?>,
    features: MutableState<List<QueriedRenderedFeature>?>
) {
    // Without a click nothing is queried, and features keeps its previous value.
    val point = clickedPoint.value ?: return

    val renderedQueryGeometry = RenderedQueryGeometry.valueOf(
        mapView.getMapboxMap().pixelForCoordinate(point)
    )

    mapView.getMapboxMap().queryRenderedFeatures(
        renderedQueryGeometry,
        RenderedQueryOptions(null, null)
    ) { expected ->
        features.value = expected.value
    }
}
