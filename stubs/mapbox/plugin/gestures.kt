// Stand-in for the Mapbox maps SDK (not served here): com.mapbox.maps.plugin.gestures, with only
// the members the app calls. See README, "Stand-ins".
package com.mapbox.maps.plugin.gestures

import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.gestures.generated.GesturesSettings

fun interface OnMapClickListener {
    fun onMapClick(point: Point): Boolean
}

fun interface OnMapLongClickListener {
    fun onMapLongClick(point: Point): Boolean
}

/** Keeps the click listeners; a click goes to each in turn until one returns true. */
class GesturesPlugin(private val mapView: MapView) {
    val clickListeners = ArrayList<OnMapClickListener>()
    val longClickListeners = ArrayList<OnMapLongClickListener>()
    var settings = GesturesSettings()

    fun addOnMapClickListener(listener: OnMapClickListener) { clickListeners += listener }
    fun removeOnMapClickListener(listener: OnMapClickListener) { clickListeners -= listener }
    fun addOnMapLongClickListener(listener: OnMapLongClickListener) { longClickListeners += listener }
    fun removeOnMapLongClickListener(listener: OnMapLongClickListener) { longClickListeners -= listener }

    fun click(point: Point) {
        for (listener in clickListeners.toList()) if (listener.onMapClick(point)) break
    }
}

val MapView.gestures: GesturesPlugin get() = gesturesPlugin
