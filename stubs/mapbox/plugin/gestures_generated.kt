// Stand-in for the Mapbox maps SDK (not served here): com.mapbox.maps.plugin.gestures.generated,
// with only the members the app calls. See README, "Stand-ins".
package com.mapbox.maps.plugin.gestures.generated

data class GesturesSettings(val scrollEnabled: Boolean = true, val pinchToZoomEnabled: Boolean = true, val rotateEnabled: Boolean = true)
