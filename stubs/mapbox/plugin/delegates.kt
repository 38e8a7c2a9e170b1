// Stand-in for the Mapbox maps SDK (not served here): com.mapbox.maps.plugin.delegates, with only
// the members the app calls. See README, "Stand-ins".
package com.mapbox.maps.plugin.delegates

import android.content.Context
import com.mapbox.maps.MapView
import com.mapbox.maps.module.MapTelemetry
import com.mapbox.maps.plugin.attribution.Attribution
import com.mapbox.maps.plugin.attribution.AttributionParserConfig

/** What plugins are handed: here only the attribution delegate. */
class MapDelegateProvider(mapView: MapView) {
    val mapAttributionDelegate = MapAttributionDelegate(mapView)
}

/**
 * The map's attributions. Every Mapbox style carries the Mapbox and OpenStreetMap sources; the
 * parser adds the feedback link and the telemetry entry as the config asks.
 */
class MapAttributionDelegate(private val mapView: MapView) {
    private val telemetry = MapTelemetry()

    fun parseAttributions(context: Context, config: AttributionParserConfig): List<Attribution> {
        if (mapView.getMapboxMap().styleURI == null) return emptyList()
        val list = ArrayList<Attribution>()
        if (config.withMapboxAttribution) list += Attribution(if (config.withCopyrightSign) "© Mapbox" else "Mapbox", "https://www.mapbox.com/about/maps/")
        list += Attribution(if (config.withCopyrightSign) "© OpenStreetMap" else "OpenStreetMap", "https://www.openstreetmap.org/copyright")
        if (config.withImproveMap) list += Attribution("Improve this map", Attribution.FEEDBACK_URL)
        if (config.withTelemetryAttribution) list += Attribution("Mapbox Telemetry", Attribution.TELEMETRY_URL)
        return list
    }

    fun buildMapBoxFeedbackUrl(context: Context): String {
        val camera = mapView.getMapboxMap().cameraState
        return Attribution.FEEDBACK_URL + "?owner=mapbox#/${camera.center.longitude()}/${camera.center.latitude()}/${camera.zoom}"
    }

    fun telemetry() = telemetry
}
