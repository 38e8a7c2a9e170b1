package app.youtube

import android.net.Uri
import kotlinx.coroutines.flow.MutableStateFlow

class ThumbnailFetcher {
    val uriFlow = MutableStateFlow<Uri?>(null)

    suspend fun fetchThumbnail(resolver: YouTubeHlsResolver) {
        // Emits whatever the resolver returns; a null result puts the flow back to its initial
        // null.
        uriFlow.emit(resolver.resolveHlsUri())
    }

    companion object {
        @JvmStatic
        fun buildThumbnailUrls(videoId: String): ThumbnailUrls {
            // Each name here needs a matching branch below; a name without one is parsed and then
            // dropped.
            val resolutions = listOf("maxresdefault", "hqdefault", "sddefault", "default")
            val thumbnails = ThumbnailUrls()
            for (resolution in resolutions) {
                val imgUri = Uri.parse("https://i.ytimg.com/vi/$videoId/$resolution.jpg")
                when (resolution) {
                    "default" -> thumbnails.default = imgUri
                    "hqdefault" -> thumbnails.hqdefault = imgUri
                    "sddefault" -> thumbnails.sddefault = imgUri
                    "maxresdefault" -> thumbnails.maxresdefault = imgUri
                }
            }
            return thumbnails
        }
    }
}
