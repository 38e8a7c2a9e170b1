// Stand-in for the Mapbox maps SDK (not served here): the offline manager of com.mapbox.maps
// (style packs and tileset descriptors), with only the members the app calls. It keeps the style
// packs it is asked to load. See README, "Stand-ins".
package com.mapbox.maps

import com.mapbox.bindgen.Expected
import com.mapbox.common.Cancelable

class StylePack(val styleURI: String, val completedResourceCount: Long, val requiredResourceCount: Long)
class StylePackError(val message: String)
class StylePackLoadProgress(val completedResourceCount: Long, val requiredResourceCount: Long)

class StylePackLoadOptions private constructor(val acceptExpired: Boolean) {
    class Builder {
        private var acceptExpired = false
        fun acceptExpired(accept: Boolean) = apply { acceptExpired = accept }
        fun build() = StylePackLoadOptions(acceptExpired)
    }
}

fun interface StylePackCallback {
    fun run(stylePack: Expected<StylePackError, StylePack>)
}

fun interface StylePackLoadProgressCallback {
    fun run(progress: StylePackLoadProgress)
}

class TilesetDescriptorOptions private constructor(val styleURI: String?, val minZoom: Byte, val maxZoom: Byte) {
    class Builder {
        private var styleURI: String? = null
        private var minZoom: Byte = 0
        private var maxZoom: Byte = 16
        fun styleURI(uri: String) = apply { styleURI = uri }
        fun minZoom(zoom: Byte) = apply { minZoom = zoom }
        fun maxZoom(zoom: Byte) = apply { maxZoom = zoom }
        fun build() = TilesetDescriptorOptions(styleURI, minZoom, maxZoom)
    }
}

class TilesetDescriptor(val styleURI: String?, val minZoom: Byte, val maxZoom: Byte)

/**
 * Keeps style packs by style URI. Loading one needs an access token; it reports progress twice
 * (nothing done, all done) and then the pack. Asking for a pack not loaded answers an error.
 */
class OfflineManager {
    fun getStylePack(styleURI: String, callback: StylePackCallback) {
        val pack = stylePacks[styleURI]
        callback.run(if (pack != null) Expected.value(pack) else Expected.error(StylePackError("Style pack $styleURI is not loaded")))
    }

    fun loadStylePack(styleURI: String, options: StylePackLoadOptions, progress: StylePackLoadProgressCallback, callback: StylePackCallback): Cancelable {
        if (com.mapbox.common.MapboxOptions.accessToken.isBlank()) {
            callback.run(Expected.error(StylePackError("Style pack $styleURI: no access token")))
            return Cancelable {}
        }
        progress.run(StylePackLoadProgress(0, RESOURCES))
        progress.run(StylePackLoadProgress(RESOURCES, RESOURCES))
        val pack = StylePack(styleURI, RESOURCES, RESOURCES)
        stylePacks[styleURI] = pack
        callback.run(Expected.value(pack))
        return Cancelable {}
    }

    fun createTilesetDescriptor(options: TilesetDescriptorOptions) = TilesetDescriptor(options.styleURI, options.minZoom, options.maxZoom)

    companion object {
        /** The packs loaded in this process, shared by every manager as on a device. */
        val stylePacks = LinkedHashMap<String, StylePack>()
        private const val RESOURCES = 4L
    }
}
