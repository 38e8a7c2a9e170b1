package app.boundary.serializer

import app.http.RequestContentType
import app.http.UriProvider
import java.net.URI

/**
 * A plain GET of a full URI, for downloads such as the photobooth frames.
 */
class UriEndpoint(uri: URI) : UriProvider {
    override val url: String = uri.toString()
    override val contentType: RequestContentType = RequestContentType.Image
    override val userAgent: String? = null
}
