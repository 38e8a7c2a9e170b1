package app.map

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.Composition
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.attribution.AttributionPlugin
import app.mapbox.viewport.CameraStateHolder
import app.ui.lists.MapAttributionHost
import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.MapOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.Plugin
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.OnMapLongClickListener
import com.mapbox.maps.plugin.gestures.generated.GesturesSettings
import com.mapbox.maps.plugin.gestures.gestures
import kotlinx.coroutines.CoroutineScope

/** How the map view is built: its map options and the map's name. */
data class MapInitConfig(val mapOptions: MapOptions, val mapName: String)

/** Receiver of the map's content: what runs there reaches the map view through [MapEffect]. */
object MapboxMapScope

/** Receiver of the compass slot, placed in the map's box. */
class CompassScope(val mapView: MapView, boxScope: BoxScope) : BoxScope by boxScope

/** Receiver of the logo slot, placed in the map's box. */
class LogoScope(val mapView: MapView, boxScope: BoxScope) : BoxScope by boxScope

/**
 * The map: a map view in a box with the compass, scale bar, logo and attribution slots over it,
 * and [content] composed onto the map (MapNodeApplier), where the click listeners and the
 * viewport state are held by a [MapboxMapNode]. A null [gesturesSettings] keeps the map's own;
 * a null [attribution] shows the default attribution button.
 */
@Composable
fun MapboxMap(
    modifier: Modifier,
    mapInitOptions: MapInitConfig,
    gesturesSettings: GesturesSettings?,
    compass: (@Composable CompassScope.() -> Unit)?,
    scaleBar: (@Composable ScaleBarScope.() -> Unit)?,
    logo: (@Composable LogoScope.() -> Unit)?,
    attribution: (@Composable MapAttributionHost.() -> Unit)?,
    viewportState: CameraStateHolder,
    onMapClickListener: OnMapClickListener?,
    onMapLongClickListener: OnMapLongClickListener?,
    content: @Composable MapboxMapScope.() -> Unit,
) {
    // Previews cannot host a map view.
    if (LocalInspectionMode.current) {
        Box(modifier)
        return
    }
    val context = LocalContext.current
    // A new init config builds a new map view.
    val mapView = remember(mapInitOptions) {
        MapView(context, MapInitOptions(context, mapInitOptions.mapOptions, mapInitOptions.mapName)).also {
            // The attribution slot reads the map's attributions through this plugin.
            it.createPlugin(Plugin.Custom(Plugin.MAPBOX_ATTRIBUTION_PLUGIN_ID, AttributionPlugin()))
        }
    }
    MapViewLifecycle(mapView)
    LaunchedEffect(mapView, gesturesSettings) {
        gesturesSettings?.let { mapView.gestures.settings = it }
    }
    Box(modifier) {
        AndroidView(factory = { mapView }, modifier = Modifier.fillMaxSize())
        compass?.invoke(CompassScope(mapView, this))
        scaleBar?.invoke(ScaleBarScope(mapView, this))
        logo?.invoke(LogoScope(mapView, this))
        val host = MapAttributionHost(mapView, this)
        if (attribution != null) attribution(host) else host.Attribution()
    }
    val parentComposition = rememberCompositionContext()
    val currentClick by rememberUpdatedState(onMapClickListener)
    val currentLongClick by rememberUpdatedState(onMapLongClickListener)
    val currentViewport by rememberUpdatedState(viewportState)
    val currentContent by rememberUpdatedState(content)
    DisposableEffect(mapView) {
        val composition = Composition(MapNodeApplier(mapView), parentComposition)
        composition.setContent {
            ComposeNode<MapboxMapNode, MapNodeApplier>(
                factory = { MapboxMapNode(mapView, currentClick, currentLongClick, currentViewport) },
                // The node registers its first listeners when attached; later ones swap in here.
                update = {
                    update(currentClick, GestureListenerUpdater.CLICK_UPDATER)
                    update(currentLongClick, GestureListenerUpdater.LONG_CLICK_UPDATER)
                    update(currentViewport) { this.viewportState = it }
                },
            )
            MapboxMapScope.currentContent()
        }
        onDispose { composition.dispose() }
    }
}

/** Runs [block] with the map view when it is composed onto a map and whenever [key1] changes. */
@Composable
fun MapEffect(key1: Any?, block: suspend CoroutineScope.(MapView) -> Unit) {
    val mapView = (currentComposer.applier as MapNodeApplier).mapView
    LaunchedEffect(key1) { block(mapView) }
}

/** Runs [block] with the map view when it is composed onto a map and whenever a key changes. */
@Composable
fun MapEffect(key1: Any?, key2: Any?, block: suspend CoroutineScope.(MapView) -> Unit) {
    val mapView = (currentComposer.applier as MapNodeApplier).mapView
    LaunchedEffect(key1, key2) { block(mapView) }
}

/** Starts and stops the map view with the lifecycle and passes on low-memory calls. */
@Composable
private fun MapViewLifecycle(mapView: MapView) {
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(context, lifecycle, mapView) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> mapView.onStart()
                Lifecycle.Event.ON_STOP -> mapView.onStop()
                else -> {}
            }
        }
        val callbacks = MapViewComponentCallbacks(mapView)
        lifecycle.addObserver(observer)
        context.registerComponentCallbacks(callbacks)
        onDispose {
            lifecycle.removeObserver(observer)
            context.unregisterComponentCallbacks(callbacks)
            mapView.onDestroy()
        }
    }
}
