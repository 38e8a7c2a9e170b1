package offline

import app.database.entities.Sitemap
import app.map.MapError
import app.map.MapErrorType
import com.mapbox.bindgen.Expected
import com.mapbox.common.TileRegionLoadOptions
import com.mapbox.common.TileStore
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.OfflineManager
import com.mapbox.maps.StylePack
import com.mapbox.maps.StylePackError
import com.mapbox.maps.StylePackLoadOptions
import com.mapbox.maps.TilesetDescriptorOptions
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/** The two parts of an offline map: the style pack and the tile region. */
enum class OfflinePart { StylePack, TileRegion }

/** Keeps the download progress of each part (0 to 1) in its own state. */
class OfflineProgress(
    private val stylePackProgress: androidx.compose.runtime.MutableState<Any?>,
    private val tileRegionProgress: androidx.compose.runtime.MutableState<Any?>,
) : (OfflinePart, Float) -> Unit {
    override fun invoke(part: OfflinePart, fraction: Float) {
        if (part == OfflinePart.StylePack) stylePackProgress.value = fraction else tileRegionProgress.value = fraction
    }
}

/**
 * Answers whether the sitemap's style pack is on the device. When it is not, it is loaded; then
 * the tile region [regionId] covering the sitemap's boundary is loaded (tiles of zoom 0 to 16).
 * Progress goes to [progress], failures to [errors]; [continuation] resumes when all is done or
 * a part failed.
 */
class StylePackCallback(
    private val regionId: String,
    private val sitemap: Sitemap,
    private val manager: OfflineManager,
    private val styleUri: String,
    private val continuation: CancellableContinuation<Unit?>,
    private val progress: (OfflinePart, Float) -> Unit,
    private val errors: (MapErrorType, MapError) -> Unit,
) : com.mapbox.maps.StylePackCallback {

    override fun run(stylePack: Expected<StylePackError, StylePack>) {
        if (stylePack.isValue) {
            progress(OfflinePart.StylePack, 1f)
            loadTileRegion()
            return
        }
        manager.loadStylePack(
            styleUri,
            StylePackLoadOptions.Builder().acceptExpired(false).build(),
            { progress(OfflinePart.StylePack, it.completedResourceCount.toFloat() / it.requiredResourceCount) },
            { loaded ->
                loaded.error?.let {
                    errors(MapErrorType.Style, MapError(it.message))
                    finish()
                } ?: loadTileRegion()
            },
        )
    }

    private fun loadTileRegion() {
        val bounds = sitemap.boundary
        val sw = Point.fromLngLat(bounds.southWest.longitude, bounds.southWest.latitude)
        val ne = Point.fromLngLat(bounds.northEast.longitude, bounds.northEast.latitude)
        val nw = Point.fromLngLat(sw.longitude(), ne.latitude())
        val se = Point.fromLngLat(ne.longitude(), sw.latitude())
        val descriptor = manager.createTilesetDescriptor(
            TilesetDescriptorOptions.Builder().styleURI(styleUri).minZoom(0).maxZoom(16).build()
        )
        val options = TileRegionLoadOptions.Builder()
            .geometry(Polygon.fromLngLats(listOf(listOf(sw, se, ne, nw, sw))))
            .descriptors(listOf(descriptor))
            .build()
        TileStore.create().loadTileRegion(
            regionId,
            options,
            { progress(OfflinePart.TileRegion, it.completedResourceCount.toFloat() / it.requiredResourceCount) },
            { region ->
                region.error?.let { errors(MapErrorType.Tile, MapError(it.message)) }
                finish()
            },
        )
    }

    private fun finish() {
        if (continuation.isActive) continuation.resume(Unit)
    }
}
