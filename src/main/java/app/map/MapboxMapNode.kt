package app.map

import app.mapbox.viewport.CameraStateHolder
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.OnMapLongClickListener
import com.mapbox.maps.plugin.gestures.gestures

/**
 * A wrapper for a [MapView] within the composition tree. Holds the click and long click
 * listeners and the viewport state.
 *
 * @property controller The current [MapView] instance.
 * @property clickListener an [OnMapClickListener] instance provided to the gesture plugin.
 * @property longClickListener an [OnMapLongClickListener] instance provided to the gesture plugin.
 */
class MapboxMapNode(
    val controller: MapView,
    var clickListener: OnMapClickListener?,
    var longClickListener: OnMapLongClickListener?,
    initialMapViewportState: CameraStateHolder
) : MapNode() {

    /**
     * Assigning a new viewportState after attach does not call a(controller) on it.
     */
    var viewportState: CameraStateHolder = initialMapViewportState

    override fun onAttach(parent: MapNode) {
        controller.gestures.apply {
            // Null listeners are skipped rather than registered.
            clickListener?.let(this::addOnMapClickListener)
            longClickListener?.let(this::addOnMapLongClickListener)
        }
        viewportState.setMap(controller)
    }
    /**
     * Removal uses the current listener values, so they must be the same instances that onAttach
     * added.
     */
    override fun onClear() {
        controller.gestures.apply {
            clickListener?.let(this::removeOnMapClickListener)
            longClickListener?.let(this::removeOnMapLongClickListener)
        }
        // The viewport state is given null in place of the controller it received in onAttach.
        viewportState.setMap(null)
    }

    override fun onDetach(parent: MapNode) {
        // Detaching and clearing share one teardown.
        onClear()
    }

    override fun toString(): String = "MapboxMapNode()"
}
