// Stand-in for the Mapbox maps SDK (not served here): com.mapbox.maps.plugin.locationcomponent, with
// only the members the app calls. See README, "Stand-ins".
package com.mapbox.maps.plugin.locationcomponent.generated

class LocationComponentSettings {
    class Builder {
        private var enabled = false

        fun setEnabled(enabled: Boolean): Builder {
            this.enabled = enabled
            return this
        }
    }
}
