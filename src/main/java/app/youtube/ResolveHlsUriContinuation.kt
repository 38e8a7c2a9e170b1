/*
 * Runs one thumbnail fetch through a resolver for url. Any exception, including one raised while
 * building the resolver, is printed, stored in the extractor's error state and ends loading; on
 * success loadingState is left untouched here.
 */
package app.youtube

import androidx.compose.runtime.MutableState

import com.nortavan.core.youtube.FAYouTube.Exception

class ResolveHlsUriContinuation(
    val extractor: ThumbnailFetcher,
    val url: String,
    val loadingState: MutableState<Boolean>
) {

    suspend fun run() {
        try {
            extractor.fetchThumbnail(YouTubeHlsResolver(url))
        } catch (exception: Exception) {
            exception.printStackTrace()
            extractor.error.value = exception
            loadingState.value = false
        } catch (exception: kotlin.Exception) {
            exception.printStackTrace()
            extractor.error.value = exception
            loadingState.value = false

        }
    }
}
