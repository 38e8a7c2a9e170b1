// Stand-in for the Mapbox maps SDK (not served here): com.mapbox.common, the access token setting,
// Cancelable and the tile store, with only the members the app calls. See README, "Stand-ins".
package com.mapbox.common

import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Geometry
import com.mapbox.maps.TilesetDescriptor

/** Holds the access token the maps use; the stand-in only keeps it. */
object MapboxOptions {
    @JvmStatic var accessToken: String = ""
}

fun interface Cancelable {
    fun cancel()
}

class TileRegionLoadOptions private constructor(val geometry: Geometry?, val descriptors: List<TilesetDescriptor>) {
    class Builder {
        private var geometry: Geometry? = null
        private var descriptors: List<TilesetDescriptor> = emptyList()
        fun geometry(geometry: Geometry?) = apply { this.geometry = geometry }
        fun descriptors(descriptors: List<TilesetDescriptor>) = apply { this.descriptors = descriptors }
        fun build() = TileRegionLoadOptions(geometry, descriptors)
    }
}

class TileRegion(val id: String, val geometry: Geometry?, val completedResourceCount: Long, val requiredResourceCount: Long)
class TileRegionLoadProgress(val completedResourceCount: Long, val requiredResourceCount: Long)
class TileRegionError(val message: String)

fun interface TileRegionLoadProgressCallback {
    fun run(progress: TileRegionLoadProgress)
}

fun interface TileRegionCallback {
    fun run(region: Expected<TileRegionError, TileRegion>)
}

/**
 * Keeps the tile regions it is asked to load. A region needs a geometry and at least one tileset
 * descriptor; loading reports progress twice (nothing done, all done) and then the region.
 */
class TileStore private constructor() {
    val regions = LinkedHashMap<String, TileRegion>()

    fun loadTileRegion(id: String, options: TileRegionLoadOptions, onProgress: TileRegionLoadProgressCallback, callback: TileRegionCallback): Cancelable {
        val required = options.descriptors.size.toLong()
        if (options.geometry == null || required == 0L) {
            callback.run(Expected.error(TileRegionError("Tile region $id: no geometry or no tileset descriptor")))
            return Cancelable {}
        }
        onProgress.run(TileRegionLoadProgress(0, required))
        onProgress.run(TileRegionLoadProgress(required, required))
        val region = TileRegion(id, options.geometry, required, required)
        regions[id] = region
        callback.run(Expected.value(region))
        return Cancelable {}
    }

    companion object {
        private val default = TileStore()
        @JvmStatic fun create() = default
    }
}
