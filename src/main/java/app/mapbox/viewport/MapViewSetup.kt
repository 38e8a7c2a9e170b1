package app.mapbox.viewport

import app.dispatch.MultiLambda
import sd.z_2

/**
 * Passes the holder's map view, which must be set by now, to [onMapView].
 */
class MapViewSetup(val holder: CameraStateHolder, val onMapView: MultiLambda) : suspend (z_2) -> Unit {
    override suspend fun invoke(scope: z_2) {
        // Throws NullPointerException if the map view is still null here.
        onMapView(holder.mapView!!)
    }
}
