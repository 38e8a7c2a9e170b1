package app.http

import io.ktor.http.ContentType

/**
 * Where a request goes and what it sends; all that byteArrayRequest reads.
 */
interface UriProvider {
    val url: String
    val contentType: RequestContentType

    /** Sent as the User-Agent header when not null. */
    val userAgent: String?
}

/**
 * The content types the app's requests use; raw is Ktor's ContentType.
 */
enum class RequestContentType(val raw: Any) {
    Json(ContentType.Application.Json),
    Image(ContentType.Image.Any),
}
