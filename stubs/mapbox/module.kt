// Stand-in for the Mapbox maps SDK (not served here): com.mapbox.maps.module, telemetry, with only
// the members the app calls. See README, "Stand-ins".
package com.mapbox.maps.module

/** The user's telemetry choice, kept. */
class MapTelemetry {
    var userTelemetryRequestState = true
        private set
    fun setUserTelemetryRequestState(enabled: Boolean) { userTelemetryRequestState = enabled }
}

class TelemetryEvent private constructor(val name: String) {
    companion object {
        fun create(name: String) = TelemetryEvent(name)
    }
}
