// Stand-in for the Mapbox maps SDK (not served here): com.mapbox.maps.plugin.attribution, with only
// the members the app calls. See README, "Stand-ins".
package com.mapbox.maps.plugin.attribution

data class Attribution(val title: String, val url: String) {
    internal companion object {
        const val FEEDBACK_URL = "https://apps.mapbox.com/feedback/"
        const val TELEMETRY_URL = "https://www.mapbox.com/telemetry/"
    }
}

class AttributionParserConfig(
    val withImproveMap: Boolean = true,
    val withCopyrightSign: Boolean = true,
    val withTelemetryAttribution: Boolean = true,
    val withMapboxAttribution: Boolean = true,
)
