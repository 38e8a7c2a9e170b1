package app.viewannotation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.ComposeView
import app.map.MapNodeApplier
import com.mapbox.maps.ViewAnnotationOptions

/**
 * Shows [content] on the map at the place [options] give, as a view annotation: a view that the
 * map's view annotation manager holds while this is composed onto a map.
 */
@Composable
fun ViewAnnotation(options: ViewAnnotationOptions, content: @Composable () -> Unit) {
    val mapView = (currentComposer.applier as MapNodeApplier).mapView
    val parent = rememberCompositionContext()
    val currentContent by rememberUpdatedState(content)
    val view = remember(mapView) {
        ComposeView(mapView.context).apply {
            setParentCompositionContext(parent)
            setContent { currentContent() }
        }
    }
    DisposableEffect(view) {
        mapView.viewAnnotationManager.addViewAnnotation(view, options)
        onDispose { mapView.viewAnnotationManager.removeViewAnnotation(view) }
    }
    SideEffect { mapView.viewAnnotationManager.updateViewAnnotation(view, options) }
}
