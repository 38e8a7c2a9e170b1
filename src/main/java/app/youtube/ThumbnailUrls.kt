package app.youtube

import android.net.Uri

/**
 * A video's thumbnail images, one per size, as ThumbnailFetcher.buildThumbnailUrls fills them.
 */
class ThumbnailUrls {
    var default: Uri? = null
    var hqdefault: Uri? = null
    var sddefault: Uri? = null
    var maxresdefault: Uri? = null
}
