package app.youtube

import state.MutableState

import com.nortavan.core.youtube.FAYouTube.Exception

class ResolveHlsUriContinuation(
    val extractor: ThumbnailFetcher,
    val url: String,
    val loadingState: MutableState<Boolean>
) {

    /**
     * Both clauses print the failure and then clear loadingState. On success loadingState is not
     * touched here.
     */
    suspend fun run() {
        try {
            extractor(YouTubeHlsResolver(url))
        } catch (exception: Exception) {
            exception.printStackTrace()
            loadingState.value = false
        } catch (exception: kotlin.Exception) {
            exception.printStackTrace()
            loadingState.value = false

        }
    }
}
