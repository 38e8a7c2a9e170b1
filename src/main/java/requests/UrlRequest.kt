package requests

import app.http.RequestContentType
import app.http.UriProvider
import app.http.byteArrayRequest
import app.http.mapError
import io.ktor.client.plugins.ResponseException
import java.net.URI

/**
 * A GET of a full URL through the app's request session (a watch page for the YouTube resolver).
 * Error statuses become the app's request errors (mapError); run it inside RequestExecutor.execute
 * for the transport failures.
 */
class UrlRequest(url: URI) : UriProvider {
    override val url: String = url.toString()
    override val contentType: RequestContentType = RequestContentType.Json
    override val userAgent: String? = null

    /** The response body. */
    suspend fun perform(): ByteArray = try {
        byteArrayRequest(this)
    } catch (e: ResponseException) {
        mapError(e)
    }
}
