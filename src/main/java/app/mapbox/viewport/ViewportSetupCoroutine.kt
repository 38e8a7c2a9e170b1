/*
 * Builds a MapViewSetup and hands it, with the holder's mapViewReady, to B_2.P under m_2.a.d.
 */
package app.mapbox.viewport

import app.dispatch.MultiLambda
import sd.B_2
import sd.z_2
import xd.m_2

/**
 * Switches context and runs [MapViewSetup] through the holder's [CameraStateHolder.mapViewReady].
 */
class ViewportSetupCoroutine(val holder: CameraStateHolder, val onMapView: MultiLambda) : suspend (z_2) -> Unit {
    override suspend fun invoke(scope: z_2) {
        val setup = MapViewSetup(holder, onMapView)
        val mapViewReady = holder.mapViewReady
        // MapViewSetup reads mapView with !!, so the map view must be set before setup runs.
        B_2.P(m_2.a.d, D8.n_2(mapViewReady, setup, null))
    }
}
