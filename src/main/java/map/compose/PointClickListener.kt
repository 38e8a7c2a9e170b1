package map.compose

import androidx.compose.runtime.MutableState
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.gestures.OnMapClickListener

// Remembers the clicked point; returns false so other listeners still get the click.
class PointClickListener(
    val clickedPoint: MutableState<Point?>
) : OnMapClickListener {
    override fun onMapClick(point: Point): Boolean {
        // Composables that read clickedPoint recompose with the new point.
        clickedPoint.value = point
        // Returning true would consume the click.
        return false
    }
}
