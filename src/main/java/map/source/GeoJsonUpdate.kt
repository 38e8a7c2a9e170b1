package map.source

import com.mapbox.maps.GeoJSONSourceData

/** New data for a GeoJSON source. */
class GeoJsonUpdate(val data: GeoJSONSourceData) {
    override fun toString() = "GeoJsonUpdate(${data.features.size} features)"
}
