/*
 * Puts a sitemap's annotations on a Mapbox map and wires up the map's interactions. Annotations
 * are grouped by category into MarkerLayer entries. Each entry gets a GeoJSON source and a circle
 * layer, added once the style is available, and coroutines then feed the source's data, properties
 * and visibility. A clicked point is turned into rendered features, and the first feature's "id"
 * selects the annotation for the overlay and the layer list. An offline download runs while the
 * sitemap stays the same.
 */
package app.sitemap

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.database.entities.Annotation
import app.database.entities.SitemapWithAnnotations
import app.map.MapEffect
import app.ui.style.LocalUiStyle
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.GeoJSONSourceData
import com.mapbox.maps.QueriedRenderedFeature
import kotlinx.coroutines.launch
import map.compose.queryRenderedFeatures
import map.compose.updateMapBounds
import map.labels.MapLabel
import map.layer.LayerListRenderer
import map.source.GeoJsonUpdate
import map.source.SourceHolder
import map.source.startCollectingPropertyFlows
import map.source.updateGeoJsonSource
import map.style.StyleItem
import ui.screens.AnnotationOverlay
import ui.screens.OfflineDownloadJob

/** The annotations of one category: their source and the layer that draws them as markers. */
class MarkerLayer(val source: SourceHolder, val item: StyleItem, val annotations: List<Annotation>)

/**
 * What the sitemap puts on the map: its style and bounds, its annotations as markers (a source and
 * a layer per category), the label of the annotation at the clicked point, the layer list while
 * [showLayers] is set, and the offline download of the map's region.
 */
@Composable
fun SitemapMapContent(
    sitemapStyle: String,
    sitemap: SitemapWithAnnotations,
    clickedPoint: MutableState<Point?>,
    showLayers: MutableState<Boolean>,
) {
    val style = LocalUiStyle.current
    /**
     * Suppose annotations have the categories Food, Food and Stage. They give two layers:
     * "annotations-Food" with two annotations, then "annotations-Stage" with one. The layers
     * follow the order in which each category first appears.
     */
    val layers = remember(sitemapStyle, sitemap) {
        sitemap.annotations.groupBy { it.category }.map { (category, annotations) ->
            val id = "annotations-$category"
            MarkerLayer(SourceHolder(id), StyleItem(id, category), annotations)
        }
    }
    /**
     * The effect reruns when the style or the sitemap changes, and it recomputes the bounds and
     * adds the layers again.
     */
    MapEffect(sitemapStyle, sitemap) { mapView ->
        updateMapBounds(mapView, sitemapStyle, sitemap)
        val map = mapView.getMapboxMap()
        // Sources and layers go into the style once it has loaded.
        map.getStyle {
            // This runs inside the getStyle callback, so sources and layers are added only to a
            // loaded style.
            for (layer in layers) {
                val sourceId = layer.source.sourceId
                // The source is created without data; its features arrive through the source's
                // updates channel.
                map.addStyleSource(sourceId, Value(hashMapOf("type" to Value("geojson"))))
                // No position is passed, so each circle layer is added without a placement
                // relative to other layers.
                map.addStyleLayer(
                    Value(hashMapOf("id" to Value(layer.item.layerId), "type" to Value("circle"), "source" to Value(sourceId))),
                    null,
                )
                // The first coroutine applies each update from the channel to the source, and the
                // second collects the layer's property flows into the map.
                launch { updateGeoJsonSource(sourceId, layer.source.updates, map) }
                launch { startCollectingPropertyFlows(layer.source, layer.item, map) }
                // snapshotFlow emits whenever the item's visible state changes, and each change
                // becomes a "visible" or "none" visibility property for the layer.
                launch {
                    snapshotFlow { layer.item.visible.value }.collect { visible ->
                        layer.source.properties.emit("visibility" to Value(if (visible) "visible" else "none"))
                    }
                }
                // trySend does not suspend; it queues the category's full marker set for the
                // updater started above.
                layer.source.updates.trySend(GeoJsonUpdate(GeoJSONSourceData.valueOf(layer.annotations.map(::marker))))
            }
        }
    }

    /**
     * The features reset to null whenever the sitemap changes, so no earlier selection carries
     * over.
     */
    val features = remember(sitemap) { mutableStateOf<List<QueriedRenderedFeature>?>(null) }
    /**
     * The query reruns whenever the clicked point changes and writes its result into features.
     */
    MapEffect(clickedPoint.value) { mapView -> queryRenderedFeatures(mapView, clickedPoint, features) }
    /**
     * Only the first feature counts. No features, or a feature without an "id" property, leaves
     * nothing selected.
     */
    val selectedId = features.value?.firstOrNull()?.queriedFeature?.feature?.getStringProperty("id")
    /**
     * The ids are compared as strings because marker stores each annotation's id with toString.
     */
    val selected = sitemap.annotations.firstOrNull { it.id.toString() == selectedId }
    AnnotationOverlay.renderAnnotation(selected?.let { MapLabel(it, point(it)) })

    if (showLayers.value) {
        Dialog(onDismissRequest = { showLayers.value = false }) {
            Surface(shape = RoundedCornerShape(12.dp)) {
                // This is -1 when nothing is selected or no item's title equals the selected
                // annotation's category.
                val selectedIndex = layers.indexOfFirst { it.item.title == selected?.category }
                LayerListRenderer(style, selectedIndex)(layers.map { it.item })
            }
        }
    }

    /**
     * The two progress holders are filled by OfflineDownloadJob and start as null.
     */
    val stylePackProgress = remember { mutableStateOf<Any?>(null) }
    val tileRegionProgress = remember { mutableStateOf<Any?>(null) }
    /**
     * The download restarts when sitemap.sitemap changes and is cancelled when this content leaves
     * composition.
     */
    LaunchedEffect(sitemap.sitemap) {
        OfflineDownloadJob(sitemap.sitemap, stylePackProgress, tileRegionProgress).run()
    }
}

/**
 * GeoJSON points take longitude first, then latitude.
 */
private fun point(annotation: Annotation) =
    Point.fromLngLat(annotation.coordinate.longitude, annotation.coordinate.latitude)

/** An annotation as a marker feature: its point, with its id, name and category. */
private fun marker(annotation: Annotation) = Feature.fromGeometry(point(annotation)).apply {
    // The id is stored as a string property, and that is the form the click lookup reads back with
    // getStringProperty.
    addStringProperty("id", annotation.id.toString())
    addStringProperty("name", annotation.name)
    addStringProperty("category", annotation.category)
}
