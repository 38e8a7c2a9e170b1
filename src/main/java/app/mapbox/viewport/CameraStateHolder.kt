package app.mapbox.viewport

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import com.mapbox.common.Cancelable
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CameraState
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.viewport.ViewportStatus
import com.mapbox.maps.plugin.viewport.data.ViewportStatusChangeReason

/**
 * The map's viewport: the camera state it keeps across recreation (through [Saver]) and the map
 * view it is set on while the map is composed.
 */
class CameraStateHolder(initialCameraState: CameraState = defaultCameraState) {
    val cameraState = mutableStateOf(initialCameraState)
    val status = mutableStateOf<ViewportStatus>(ViewportStatus.Idle)
    val statusChangeReason = mutableStateOf<ViewportStatusChangeReason?>(null)
    var mapView: MapView? = null
        private set
    private var cameraSubscription: Cancelable? = null

    /**
     * Sets the map view this viewport drives (null when the map goes): a kept camera other than
     * the default one moves the new map there, and the map's camera is kept as it moves.
     */
    fun setMap(mapView: MapView?) {
        cameraSubscription?.cancel()
        cameraSubscription = null
        this.mapView = mapView
        if (mapView == null) return
        val map = mapView.getMapboxMap()
        val camera = cameraState.value
        if (camera != defaultCameraState) {
            map.setCamera(CameraOptions.Builder().center(camera.center).padding(camera.padding).zoom(camera.zoom).bearing(camera.bearing).pitch(camera.pitch).build())
        }
        cameraSubscription = map.subscribeCameraChanged { cameraState.value = it.cameraState }
    }

    companion object {
        val defaultCameraState = CameraState(Point.fromLngLat(0.0, 0.0), EdgeInsets(0.0, 0.0, 0.0, 0.0), 0.0, 0.0, 0.0)

        val Saver: Saver<CameraStateHolder, CameraState> = Saver(
            save = { CameraStateSaver(this, it) },
            restore = { HolderMapper.stateToHolder(it) as CameraStateHolder },
        )
    }
}
