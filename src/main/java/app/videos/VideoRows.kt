package app.videos

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.database.entities.Video
import app.ui.ComposeBridge
import app.youtube.ThumbnailFetcher
import coil.compose.AsyncImage

/**
 * The rows of the video list: a video's thumbnail (from ThumbnailFetcher's thumbnail URLs) and its
 * title; a tap hands the video to onOpen.
 */
object VideoRows {
    /** Compiled-form entry: the list's item content calls it with its Composer. */
    @JvmStatic
    fun VideoRow(
        index: Int,
        video: Video?,
        fetcher: ThumbnailFetcher?,
        onOpen: (Any?) -> Unit,
        composer: Composer,
        changed: Int,
    ) = ComposeBridge.call(composer, changed) { VideoRowContent(video, onOpen) }
}

@Composable
fun VideoRowContent(video: Video?, onOpen: (Any?) -> Unit) {
    if (video == null) return
    val thumbnails = remember(video.youtubeId) { ThumbnailFetcher.buildThumbnailUrls(video.youtubeId) }
    Row(
        Modifier.fillMaxWidth().clickable { onOpen(video) }.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // hqdefault is there for every video; the larger sizes are not.
        AsyncImage(
            model = thumbnails.hqdefault,
            contentDescription = video.title,
            contentScale = ContentScale.Crop,
            modifier = Modifier.width(128.dp).aspectRatio(16f / 9f),
        )
        Spacer(Modifier.width(12.dp))
        Text(video.title, style = MaterialTheme.typography.titleMedium)
    }
}
