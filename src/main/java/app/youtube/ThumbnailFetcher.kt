package app.youtube

import android.net.Uri
import com.nortavan.core.youtube.FAYouTube
import kotlinx.coroutines.flow.MutableStateFlow

class ThumbnailFetcher {
    val uriFlow = MutableStateFlow<Uri?>(null)

    /** The resolver's error, when resolving failed (set by ResolveHlsUriContinuation). */
    val error = MutableStateFlow<Exception?>(null)

    suspend fun fetchThumbnail(resolver: YouTubeHlsResolver) {
        // Emits the HLS URI that the resolver returns; a failure leaves the flow at null.
        uriFlow.emit(resolver())
    }

    companion object {
        @JvmStatic
        fun buildThumbnailUrls(videoId: String): ThumbnailUrls {
            // Each name here needs a matching branch below; a name without one is parsed and then
            // dropped.
            val resolutions = listOf("maxresdefault", "hqdefault", "sddefault", "default")
            val thumbnails = ThumbnailUrls()
            for (resolution in resolutions) {
                val imgUri = Uri.parse("${FAYouTube.thumbnailBaseUrl}vi/$videoId/$resolution.jpg")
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
