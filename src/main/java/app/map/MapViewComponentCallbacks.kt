/*
 * Passes memory pressure to the MapView: onLowMemory always, and onTrimMemory only at the
 * RUNNING_LOW or RUNNING_CRITICAL levels. Configuration changes are ignored.
 */
package app.map

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import com.mapbox.maps.MapView

class MapViewComponentCallbacks(val mapView: MapView) : ComponentCallbacks2 {
    override fun onConfigurationChanged(config: Configuration) {
        // Configuration changes need no handling here.
    }
    override fun onLowMemory() {
        mapView.onLowMemory()
    }
    override fun onTrimMemory(level: Int) {
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            mapView.onLowMemory()
        }
    }
}
