/*
 * Replaces the click or long-click listener registered on a map node's gestures. Each of the two
 * companion instances removes the node's previous listener, adds the new one when it is not null,
 * and stores it back on the node. The node field therefore names the listener that updater last
 * registered.
 */
package app.map

import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.OnMapLongClickListener
import com.mapbox.maps.plugin.gestures.gestures

/**
 * The private constructor limits instances to CLICK_UPDATER and LONG_CLICK_UPDATER; invoke only
 * delegates to the stored function.
 */
internal class GestureListenerUpdater private constructor(
    private val updater: (MapboxMapNode, Any?) -> Unit
) : (MapboxMapNode, Any?) -> Unit {

    override fun invoke(node: MapboxMapNode, listener: Any?) {
        updater(node, listener)
    }

    companion object {

        /**
         * Passing null just removes the old listener. A non-null value that is not an
         * OnMapClickListener throws ClassCastException before anything is changed.
         */
        val CLICK_UPDATER = GestureListenerUpdater { node, listener ->
            val newListener: OnMapClickListener? = listener as OnMapClickListener?
            val gestures = node.controller.gestures
            // remove previous listener
            node.clickListener?.let { gestures.removeOnMapClickListener(it) }
            // add new listener
            newListener?.let { gestures.addOnMapClickListener(it) }
            // update value in node
            node.clickListener = newListener
        }

        val LONG_CLICK_UPDATER = GestureListenerUpdater { node, listener ->
            val newListener: OnMapLongClickListener? = listener as OnMapLongClickListener?
            val gestures = node.controller.gestures
            // remove previous listener
            node.longClickListener?.let { gestures.removeOnMapLongClickListener(it) }
            // add new listener
            newListener?.let { gestures.addOnMapLongClickListener(it) }
            // update value in node
            node.longClickListener = newListener
        }
    }
}
