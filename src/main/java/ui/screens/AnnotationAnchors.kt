package ui.screens

import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationAnchorConfig

/** Where a place's label sits (moved here from the merged app.settings.ConfigLambda, kind 9). */
object AnnotationAnchors : (ViewAnnotationAnchorConfig.Builder) -> Unit {
    override fun invoke(receiver: ViewAnnotationAnchorConfig.Builder) {
            val viewAnnotationAnchorConfig = receiver as ViewAnnotationAnchorConfig.Builder
            // The annotation is anchored at its bottom edge and shifted 50.0 on the y axis.
            viewAnnotationAnchorConfig.anchor(ViewAnnotationAnchor.BOTTOM)
            viewAnnotationAnchorConfig.offsetY(50.0)
            Unit
    }
}
