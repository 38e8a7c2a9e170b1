/*
 * Fetches each URL's bytes and stores them in a Photobooth directory under the event store's cache
 * path. It returns paths relative to that cache path, in input order.
 */
package app.boundary.serializer

import app.http.byteArrayRequest
import app.http.RequestExecutor
import com.nortavan.core.content.internal.ContentSyncer
import java.io.File
import java.io.FileOutputStream
import java.net.URI

/**
 * Downloads the given photobooth images and saves them to
 * `{filesPath}/Photobooth/{filename}`.
 *
 * Returns relative paths like `"Photobooth/xxx.png"`.
 */
suspend fun ContentSyncer.downloadPhotobooth(urls: List<String>): List<String> {
    val photoboothDir = File(eventStore.getCachePath(), "Photobooth")
    if (!photoboothDir.exists()) photoboothDir.mkdirs()

    return urls.map { urlString ->
        val uri = URI(urlString)
        val data = RequestExecutor.execute { byteArrayRequest(UriEndpoint(uri)) }
        // The last path segment is the filename, so /a/b/x.png gives x.png, and different URLs
        // that share it map to one file.
        val filename = uri.path.split("/").last()
        val destFile = File(photoboothDir, filename)

        // An existing file is kept as it is, even though its bytes were downloaded first.
        if (!destFile.exists()) {
            val stream = FileOutputStream(destFile)
            stream.use { it.write(data) }
        }
        "Photobooth/$filename"
    }
}
