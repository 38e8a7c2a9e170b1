// Stand-in for the Mapbox maps SDK (not served here): the plugin hooks of com.mapbox.maps.plugin,
// with only the members the app calls. See README, "Stand-ins".
package com.mapbox.maps.plugin

import com.mapbox.maps.plugin.delegates.MapDelegateProvider

interface MapPlugin {
    fun onDelegateProvider(delegateProvider: MapDelegateProvider) {}
}

/** A plugin to add to a map view: here one the app brings, under its id. */
sealed class Plugin(val id: String) {
    class Custom(id: String, val instance: MapPlugin) : Plugin(id)

    companion object {
        const val MAPBOX_ATTRIBUTION_PLUGIN_ID = "MAPBOX_ATTRIBUTION_PLUGIN_ID"
    }
}
