// Stand-in for the Mapbox maps SDK (not served here): com.mapbox.maps.plugin.viewport.data, with
// only the members the app calls. See README, "Stand-ins".
package com.mapbox.maps.plugin.viewport.data

class ViewportStatusChangeReason private constructor(val name: String) {
    override fun toString() = name
    companion object {
        @JvmField val IDLE_REQUESTED = ViewportStatusChangeReason("IDLE_REQUESTED")
    }
}
