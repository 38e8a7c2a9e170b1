/*
 * Shows a map label as a view annotation that may not overlap others, with its content drawn by
 * ScreenContent.
 */
package ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.viewannotation.ViewAnnotation
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.viewannotation.annotationAnchors
import com.mapbox.maps.viewannotation.geometry
import map.labels.MapLabel

object AnnotationOverlay {

    @Composable
    fun renderAnnotation(annotation: MapLabel?) {
        // A null label renders nothing.
        annotation?.let {
            val options: ViewAnnotationOptions =
                ViewAnnotationOptions.Builder().apply {
                    // Falls back to the label's point when its geometry is null.
                    geometry(annotation.geometry ?: annotation.point)
                    // remember keeps one anchors value across recompositions.
                    val anchors = remember { AnnotationAnchors }
                    annotationAnchors(anchors)
                    allowOverlap(false)
                    visible(annotation.visible)
                }.build()
            // Kind 0 makes ScreenContent draw the place label, which needs a MapLabel, as this is.
            ViewAnnotation(options = options) { ScreenContent(0, annotation).Content() }

        }
    }

}
