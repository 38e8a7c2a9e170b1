// Stand-in for the Mapbox maps SDK (not served here): the view annotation options of
// com.mapbox.maps, with only the members the app calls. See README, "Stand-ins".
package com.mapbox.maps

import com.mapbox.geojson.Geometry

enum class ViewAnnotationAnchor { CENTER, TOP, BOTTOM, LEFT, RIGHT }

class ViewAnnotationAnchorConfig private constructor(val anchor: ViewAnnotationAnchor, val offsetX: Double, val offsetY: Double) {
    class Builder {
        private var anchor = ViewAnnotationAnchor.CENTER
        private var offsetX = 0.0
        private var offsetY = 0.0
        fun anchor(anchor: ViewAnnotationAnchor) = apply { this.anchor = anchor }
        fun offsetX(offset: Double) = apply { offsetX = offset }
        fun offsetY(offset: Double) = apply { offsetY = offset }
        fun build() = ViewAnnotationAnchorConfig(anchor, offsetX, offsetY)
    }
}

class ViewAnnotationOptions private constructor(
    val geometry: Geometry?,
    val variableAnchors: List<ViewAnnotationAnchorConfig>,
    val allowOverlap: Boolean,
    val visible: Boolean,
) {
    class Builder {
        private var geometry: Geometry? = null
        private var variableAnchors: List<ViewAnnotationAnchorConfig> = emptyList()
        private var allowOverlap = false
        private var visible = true
        /**
         * Takes a Geometry here, while the SDK's builder takes an AnnotatedFeature, and its
         * geometry extension wraps a Geometry into one.
         */
        fun annotatedFeature(geometry: Geometry) = apply { this.geometry = geometry }
        fun variableAnchors(anchors: List<ViewAnnotationAnchorConfig>) = apply { variableAnchors = anchors }
        fun allowOverlap(allow: Boolean) = apply { allowOverlap = allow }
        fun visible(visible: Boolean) = apply { this.visible = visible }
        fun build() = ViewAnnotationOptions(geometry, variableAnchors, allowOverlap, visible)
    }
}
