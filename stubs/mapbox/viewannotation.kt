// Stand-in for the Mapbox maps SDK (not served here): view annotations (com.mapbox.maps and
// com.mapbox.maps.viewannotation), with only the members the app calls. See README, "Stand-ins".
package com.mapbox.maps.viewannotation

import android.view.View
import com.mapbox.geojson.Geometry
import com.mapbox.maps.MapView
import com.mapbox.maps.ViewAnnotationAnchorConfig
import com.mapbox.maps.ViewAnnotationOptions

/** Keeps each annotation view with its options; the views are added to the map view. */
class ViewAnnotationManager(private val mapView: MapView) {
    val annotations = LinkedHashMap<View, ViewAnnotationOptions>()

    fun addViewAnnotation(view: View, options: ViewAnnotationOptions) {
        annotations[view] = options
        mapView.addView(view)
    }

    fun updateViewAnnotation(view: View, options: ViewAnnotationOptions) {
        if (view in annotations) annotations[view] = options
    }

    fun removeViewAnnotation(view: View): Boolean {
        mapView.removeView(view)
        return annotations.remove(view) != null
    }
}

fun ViewAnnotationOptions.Builder.geometry(geometry: Geometry) = annotatedFeature(geometry)

fun ViewAnnotationOptions.Builder.annotationAnchors(vararg anchors: ViewAnnotationAnchorConfig.Builder.() -> Unit) =
    apply { variableAnchors(anchors.map { ViewAnnotationAnchorConfig.Builder().apply(it).build() }) }
