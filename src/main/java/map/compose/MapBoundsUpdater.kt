/*
 * Fits a MapView to one sitemap. It loads the sitemap's style, turns the stored boundary corners
 * into camera bounds with a zoom cap, and applies those bounds.
 */
package map.compose

import com.mapbox.geojson.Point
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.MapView
import app.database.entities.SitemapWithAnnotations

// Loads the sitemap style and keeps the camera inside the sitemap's bounds.
suspend fun updateMapBounds(
    mapView: MapView,
    sitemapStyle: String,
    sitemap: SitemapWithAnnotations
) {
    mapView.getMapboxMap().loadStyle(sitemapStyle)
    val details = sitemap.sitemap
    // Point.fromLngLat takes longitude before latitude, so each corner is passed in that order.
    // The zoom cap of 17.5 is set in these same options.
    val options = CameraBoundsOptions.Builder()
        .bounds(
            CoordinateBounds(
                Point.fromLngLat(
                    details.boundary.southWest.longitude,
                    details.boundary.southWest.latitude
                ),
                Point.fromLngLat(
                    details.boundary.northEast.longitude,
                    details.boundary.northEast.latitude
                )
            )
        )
        .maxZoom(17.5)
        .build()
    mapView.getMapboxMap().setBounds(options)
}
