// Stand-in for the Mapbox maps SDK (not served here): com.mapbox.maps, the map view and its map,
// with only the classes and members the app calls. It draws nothing. It keeps what it is given
// (style, camera, bounds, sources, layers, view annotations, listeners), hands a tap at a point to
// the click listeners and answers queryRenderedFeatures with the features the app added there.
// See README, "Stand-ins".
package com.mapbox.maps

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import com.mapbox.bindgen.Value
import com.mapbox.common.Cancelable
import com.mapbox.common.MapboxOptions
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.MapPlugin
import com.mapbox.maps.plugin.Plugin
import com.mapbox.maps.plugin.delegates.MapDelegateProvider
import com.mapbox.maps.plugin.gestures.GesturesPlugin
import com.mapbox.maps.viewannotation.ViewAnnotationManager
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan

enum class ContextMode { UNIQUE, SHARED }
enum class ViewportMode { DEFAULT, FLIPPED_Y }

class MapOptions private constructor(val contextMode: ContextMode, val viewportMode: ViewportMode, val pixelRatio: Float) {
    class Builder {
        private var contextMode = ContextMode.UNIQUE
        private var viewportMode = ViewportMode.DEFAULT
        private var pixelRatio = 1f
        fun contextMode(mode: ContextMode) = apply { contextMode = mode }
        fun viewportMode(mode: ViewportMode) = apply { viewportMode = mode }
        fun pixelRatio(ratio: Float) = apply { pixelRatio = ratio }
        fun build() = MapOptions(contextMode, viewportMode, pixelRatio)
    }
}

class MapInitOptions(val context: Context, val mapOptions: MapOptions, val mapName: String = "")

data class ScreenCoordinate(val x: Double, val y: Double)

data class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double) : java.io.Serializable

data class CameraState(val center: Point, val padding: EdgeInsets, val zoom: Double, val bearing: Double, val pitch: Double) : java.io.Serializable

class CameraOptions private constructor(val center: Point?, val padding: EdgeInsets?, val zoom: Double?, val bearing: Double?, val pitch: Double?) {
    class Builder {
        private var center: Point? = null
        private var padding: EdgeInsets? = null
        private var zoom: Double? = null
        private var bearing: Double? = null
        private var pitch: Double? = null
        fun center(center: Point?) = apply { this.center = center }
        fun padding(padding: EdgeInsets?) = apply { this.padding = padding }
        fun zoom(zoom: Double?) = apply { this.zoom = zoom }
        fun bearing(bearing: Double?) = apply { this.bearing = bearing }
        fun pitch(pitch: Double?) = apply { this.pitch = pitch }
        fun build() = CameraOptions(center, padding, zoom, bearing, pitch)
    }
}

/** South-west and north-east corners. */
class CoordinateBounds(private val southwest: Point, private val northeast: Point) {
    fun southwest() = southwest
    fun northeast() = northeast
    fun contains(point: Point) = point.longitude() in southwest.longitude()..northeast.longitude() &&
        point.latitude() in southwest.latitude()..northeast.latitude()
    override fun toString() = "CoordinateBounds($southwest, $northeast)"
}

class CameraBoundsOptions private constructor(val bounds: CoordinateBounds?, val maxZoom: Double?, val minZoom: Double?) {
    class Builder {
        private var bounds: CoordinateBounds? = null
        private var maxZoom: Double? = null
        private var minZoom: Double? = null
        fun bounds(bounds: CoordinateBounds?) = apply { this.bounds = bounds }
        fun maxZoom(zoom: Double?) = apply { maxZoom = zoom }
        fun minZoom(zoom: Double?) = apply { minZoom = zoom }
        fun build() = CameraBoundsOptions(bounds, maxZoom, minZoom)
    }
}

class CameraChanged(val cameraState: CameraState)

fun interface CameraChangedCallback {
    fun run(cameraChanged: CameraChanged)
}

class CameraBounds(val bounds: CoordinateBounds?, val maxZoom: Double, val minZoom: Double)

class StylePropertyValue(val value: Value)

class GeoJSONSourceData private constructor(val features: List<Feature>) {
    companion object {
        @JvmStatic fun valueOf(features: List<Feature>) = GeoJSONSourceData(features)
    }
}

class LayerPosition(val above: String?, val below: String?, val at: Int?)

class QueriedFeature(val feature: Feature, val source: String, val sourceLayer: String?, val state: Value)
class QueriedRenderedFeature(val queriedFeature: QueriedFeature, val layers: List<String>)

class RenderedQueryGeometry private constructor(val screenCoordinate: ScreenCoordinate) {
    companion object {
        @JvmStatic fun valueOf(screenCoordinate: ScreenCoordinate) = RenderedQueryGeometry(screenCoordinate)
    }
}

class RenderedQueryOptions(val layerIds: List<String>?, val filter: Value?)

fun interface QueryRenderedFeaturesCallback {
    fun run(features: Expected<String, List<QueriedRenderedFeature>>)
}

object MapboxLogger {
    val lines = ArrayList<String>()
    @JvmStatic fun logD(tag: String, message: String) { lines += "D/$tag: $message" }
    @JvmStatic fun logE(tag: String, message: String) { lines += "E/$tag: $message" }
}

/** Style sources and layers as given: each a map of properties. */
open class MapboxStyleManager {
    var styleURI: String? = null
        internal set
    val sources = LinkedHashMap<String, HashMap<String, Value>>()
    val sourceData = LinkedHashMap<String, GeoJSONSourceData>()
    val layers = LinkedHashMap<String, HashMap<String, Value>>()

    @Suppress("UNCHECKED_CAST")
    private fun properties(value: Value) = HashMap(value.contents as Map<String, Value>)

    fun addStyleSource(sourceId: String, properties: Value): Expected<String, None> {
        if (sourceId in sources) return Expected.error("Source $sourceId already exists")
        sources[sourceId] = properties(properties)
        return Expected.value(None)
    }

    fun setStyleGeoJSONSourceData(sourceId: String, dataId: String, data: GeoJSONSourceData): Expected<String, None> {
        if (sourceId !in sources) return Expected.error("Source $sourceId is not in the style")
        sourceData[sourceId] = data
        return Expected.value(None)
    }

    /**
     * Unlike the SDK, which inserts the layer at layerPosition, this stub ignores the position and
     * always appends, so layer order, and with it queryRenderedFeatures' topmost-first order, is
     * only the order of calls.
     */
    fun addStyleLayer(properties: Value, layerPosition: LayerPosition?): Expected<String, None> {
        val layer = properties(properties)
        val id = layer["id"]?.contents as? String ?: return Expected.error("A layer needs an id")
        if (id in layers) return Expected.error("Layer $id already exists")
        layers[id] = layer
        return Expected.value(None)
    }

    fun setStyleLayerProperty(layerId: String, property: String, value: Value): Expected<String, None> {
        val layer = layers[layerId] ?: return Expected.error("Layer $layerId is not in the style")
        layer[property] = value
        return Expected.value(None)
    }

    fun getStyleLayerProperty(layerId: String, property: String) =
        StylePropertyValue(layers[layerId]?.get(property) ?: Value.nullValue())

    internal fun clearStyle() {
        sources.clear(); sourceData.clear(); layers.clear()
    }
}

class Style internal constructor(private val map: MapboxMap) {
    val styleURI get() = map.styleURI
    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }
}

/**
 * The map: its style, camera and bounds. Loading a style needs an access token
 * ([MapboxOptions.accessToken] not blank); the style is then loaded at once (nothing is fetched).
 * The projection is Web Mercator with 512-pixel tiles around the camera's centre.
 */
class MapboxMap internal constructor(private val view: MapView) : MapboxStyleManager() {
    var styleLoadError: String? = null
        private set
    private var style: Style? = null
    private val pendingStyle = ArrayList<Style.OnStyleLoaded>()
    var cameraState = CameraState(Point.fromLngLat(0.0, 0.0), EdgeInsets(0.0, 0.0, 0.0, 0.0), 0.0, 0.0, 0.0)
        private set
    var bounds = CameraBounds(null, 22.0, 0.0)
        private set

    private val cameraCallbacks = ArrayList<CameraChangedCallback>()

    fun subscribeCameraChanged(callback: CameraChangedCallback): Cancelable {
        cameraCallbacks += callback
        return Cancelable { cameraCallbacks -= callback }
    }

    fun loadStyle(style: String, onStyleLoaded: Style.OnStyleLoaded? = null) {
        clearStyle()
        this.style = null
        styleURI = style
        if (MapboxOptions.accessToken.isBlank()) {
            styleLoadError = "Style $style: no access token"
            return
        }
        styleLoadError = null
        val loaded = Style(this)
        this.style = loaded
        onStyleLoaded?.onStyleLoaded(loaded)
        pendingStyle.toList().also { pendingStyle.clear() }.forEach { it.onStyleLoaded(loaded) }
    }

    /** Calls [onStyleLoaded] once a style is loaded (at once when one is). */
    fun getStyle(onStyleLoaded: Style.OnStyleLoaded) {
        style?.let { onStyleLoaded.onStyleLoaded(it) } ?: pendingStyle.add(onStyleLoaded)
    }

    fun setBounds(options: CameraBoundsOptions): Expected<String, None> {
        bounds = CameraBounds(options.bounds ?: bounds.bounds, options.maxZoom ?: bounds.maxZoom, options.minZoom ?: bounds.minZoom)
        setCamera(CameraOptions.Builder().build())
        return Expected.value(None)
    }

    /** Moves the camera, kept inside the bounds and their zoom range. */
    fun setCamera(options: CameraOptions) {
        var center = options.center ?: cameraState.center
        bounds.bounds?.let { b ->
            if (!b.contains(center)) {
                center = Point.fromLngLat(
                    center.longitude().coerceIn(b.southwest().longitude(), b.northeast().longitude()),
                    center.latitude().coerceIn(b.southwest().latitude(), b.northeast().latitude()))
            }
        }
        val zoom = (options.zoom ?: cameraState.zoom).coerceIn(bounds.minZoom, bounds.maxZoom)
        cameraState = cameraState.copy(center = center, padding = options.padding ?: cameraState.padding, zoom = zoom,
            bearing = options.bearing ?: cameraState.bearing, pitch = options.pitch ?: cameraState.pitch)
        cameraCallbacks.toList().forEach { it.run(CameraChanged(cameraState)) }
    }

    private fun worldSize() = 512.0 * 2.0.pow(cameraState.zoom)
    private fun mercatorX(lng: Double) = (lng + 180.0) / 360.0 * worldSize()
    private fun mercatorY(lat: Double) = (1.0 - ln(tan(PI / 4 + Math.toRadians(lat) / 2)) / PI) / 2.0 * worldSize()

    /**
     * Unlike the SDK's projection, this one ignores the camera's bearing and pitch, so it agrees
     * with the SDK only for a flat, unrotated map.
     */
    fun pixelForCoordinate(point: Point) = ScreenCoordinate(
        view.width / 2.0 + mercatorX(point.longitude()) - mercatorX(cameraState.center.longitude()),
        view.height / 2.0 + mercatorY(point.latitude()) - mercatorY(cameraState.center.latitude()))

    fun coordinateForPixel(pixel: ScreenCoordinate): Point {
        val x = mercatorX(cameraState.center.longitude()) + pixel.x - view.width / 2.0
        val y = mercatorY(cameraState.center.latitude()) + pixel.y - view.height / 2.0
        val lng = x / worldSize() * 360.0 - 180.0
        val lat = Math.toDegrees(2 * atan(exp(PI * (1 - 2 * y / worldSize()))) - PI / 2)
        return Point.fromLngLat(lng, lat)
    }

    fun getMetersPerPixelAtLatitude(latitude: Double, zoom: Double) =
        cos(Math.toRadians(latitude)) * 2 * PI * 6378137.0 / (512.0 * 2.0.pow(zoom))

    /**
     * The features of the visible layers' GeoJSON sources whose points are drawn within
     * [MARKER_RADIUS] pixels of the queried pixel, topmost layer first.
     */
    fun queryRenderedFeatures(geometry: RenderedQueryGeometry, options: RenderedQueryOptions, callback: QueryRenderedFeaturesCallback): Cancelable {
        // Unlike the SDK, which queries the rendered geometry of any shape and applies
        // options.filter, this stub counts only Point features, checks the radius as a square and
        // ignores the filter.
        val at = geometry.screenCoordinate
        val found = ArrayList<QueriedRenderedFeature>()
        for ((layerId, layer) in layers.entries.reversed()) {
            if (options.layerIds != null && layerId !in options.layerIds) continue
            if (layer["visibility"]?.contents == "none") continue
            val sourceId = layer["source"]?.contents as? String ?: continue
            for (feature in sourceData[sourceId]?.features.orEmpty()) {
                val point = feature.geometry() as? Point ?: continue
                val pixel = pixelForCoordinate(point)
                if (abs(pixel.x - at.x) <= MARKER_RADIUS && abs(pixel.y - at.y) <= MARKER_RADIUS) {
                    found += QueriedRenderedFeature(QueriedFeature(feature, sourceId, null, Value.nullValue()), listOf(layerId))
                }
            }
        }
        callback.run(Expected.value(found))
        return Cancelable {}
    }

    companion object {
        const val MARKER_RADIUS = 12.0
    }
}

/**
 * The map view. A tap (down and up without moving) is handed to the gestures plugin's click
 * listeners at the tapped point.
 */
class MapView(context: Context, val mapInitOptions: MapInitOptions = MapInitOptions(context, MapOptions.Builder().build())) : FrameLayout(context) {
    private val map = MapboxMap(this)
    val mapboxMap: MapboxMap @JvmName("mapboxMapValue") get() = map
    fun getMapboxMap() = map

    var started = false
        private set
    var lowMemoryCalls = 0
        private set

    val gesturesPlugin = GesturesPlugin(this)
    val viewAnnotationManager = ViewAnnotationManager(this)
    private val plugins = LinkedHashMap<String, MapPlugin>()
    private val delegates = MapDelegateProvider(this)

    fun createPlugin(plugin: Plugin) {
        if (plugin is Plugin.Custom) {
            plugins[plugin.id] = plugin.instance
            plugin.instance.onDelegateProvider(delegates)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getPlugin(id: String): T? = plugins[id] as T?

    fun onStart() { started = true }
    /**
     * These methods and onStart above only set started or count the low-memory calls, whereas the
     * SDK's MapView starts, stops or releases its rendering on them.
     */
    fun onStop() { started = false }
    fun onLowMemory() { lowMemoryCalls++ }
    fun onDestroy() { started = false }

    private var down: ScreenCoordinate? = null

    /**
     * Unlike the SDK, which pans, zooms and rotates the map on gestures, this view only turns a
     * tap that moves less than 10 pixels into a click, and it consumes every touch event.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> down = ScreenCoordinate(event.x.toDouble(), event.y.toDouble())
            MotionEvent.ACTION_UP -> {
                val start = down
                down = null
                if (start != null && abs(start.x - event.x) < 10 && abs(start.y - event.y) < 10) {
                    gesturesPlugin.click(map.coordinateForPixel(ScreenCoordinate(event.x.toDouble(), event.y.toDouble())))
                }
            }
            MotionEvent.ACTION_CANCEL -> down = null
        }
        return true
    }
}
