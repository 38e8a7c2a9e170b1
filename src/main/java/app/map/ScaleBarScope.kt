package app.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mapbox.maps.CameraChangedCallback
import com.mapbox.maps.MapView
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow

/** Receiver of the scale bar slot, placed in the map's box. */
class ScaleBarScope(val mapView: MapView, private val boxScope: BoxScope) : BoxScope by boxScope {

    /**
     * A bar at most [maxWidthDp] wide whose length stands for a round distance (1, 2 or 5 times a
     * power of ten, in metres or kilometres) at the camera's latitude and zoom; it follows the
     * camera.
     */
    @Composable
    fun ScaleBar(
        modifier: Modifier = Modifier,
        contentPadding: PaddingValues = PaddingValues(4.dp),
        alignment: Alignment = Alignment.TopStart,
        maxWidthDp: Float = 100f,
    ) {
        val map = mapView.getMapboxMap()
        var camera by remember(map) { mutableStateOf(map.cameraState) }
        DisposableEffect(map) {
            val subscription = map.subscribeCameraChanged(CameraChangedCallback { camera = it.cameraState })
            onDispose { subscription.cancel() }
        }
        val density = LocalDensity.current.density
        val metersPerDp = map.getMetersPerPixelAtLatitude(camera.center.latitude(), camera.zoom) * density
        val distance = roundDistance(metersPerDp * maxWidthDp)
        Column(modifier.align(alignment).padding(contentPadding)) {
            Text(formatDistance(distance), fontSize = 10.sp, color = Color.Black)
            Box(Modifier.width((distance / metersPerDp).toFloat().dp).height(2.dp).background(Color.Black))
        }
    }

    companion object {
        /** The largest of 1, 2 or 5 times a power of ten that is not above [meters]. */
        fun roundDistance(meters: Double): Double {
            val power = 10.0.pow(floor(log10(meters)))
            val first = meters / power
            return power * when {
                first >= 5 -> 5
                first >= 2 -> 2
                else -> 1
            }
        }

        fun formatDistance(meters: Double) =
            if (meters >= 1000) "${(meters / 1000).toBigDecimal().stripTrailingZeros().toPlainString()} km"
            else "${meters.toBigDecimal().stripTrailingZeros().toPlainString()} m"
    }
}
