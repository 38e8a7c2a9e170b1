// Stand-in for media3's HLS module (media3-exoplayer-hls), which no registry here serves. It has
// only the members the app calls (MediaPlayer in app/player/compose): a factory taking the data
// source factory, setAllowChunklessPreparation, and createMediaSource. The source it makes holds
// the media item, so the player takes the resolved manifest's item; it reads no playlist and
// loads no segments, so the player stays buffering.
package androidx.media3.exoplayer.hls

import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.source.BaseMediaSource
import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.upstream.Allocator

class HlsMediaSource private constructor(
    private val mediaItem: MediaItem,
    val dataSourceFactory: DataSource.Factory,
    val allowChunklessPreparation: Boolean,
) : BaseMediaSource() {

    class Factory(private val dataSourceFactory: DataSource.Factory) {
        private var allowChunklessPreparation = true

        fun setAllowChunklessPreparation(allowChunklessPreparation: Boolean): Factory {
            this.allowChunklessPreparation = allowChunklessPreparation
            return this
        }

        fun createMediaSource(mediaItem: MediaItem): HlsMediaSource =
            HlsMediaSource(mediaItem, dataSourceFactory, allowChunklessPreparation)
    }

    override fun getMediaItem(): MediaItem = mediaItem

    override fun prepareSourceInternal(mediaTransferListener: TransferListener?) {}

    override fun maybeThrowSourceInfoRefreshError() {}

    override fun createPeriod(id: MediaSource.MediaPeriodId, allocator: Allocator, startPositionUs: Long): MediaPeriod =
        throw UnsupportedOperationException("The HLS stand-in has no playlist")

    override fun releasePeriod(mediaPeriod: MediaPeriod) {}

    override fun releaseSourceInternal() {}
}
