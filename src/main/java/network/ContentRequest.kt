package network

import android.net.Uri
import app.http.RequestContentType
import app.http.RequestSession
import io.ktor.http.HttpMethod
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.serializer

/**
 * A GET of JSON from the content backend; the body decodes with T's serializer. The URI is asked
 * for when the request is sent.
 */
class ContentRequest<T>(
    private val uri: () -> Uri,
    override val userAgent: String?,
    override val deserializer: DeserializationStrategy<T>,
) : RequestSession {
    override val url: String get() = uri().toString()
    override val method: HttpMethod = HttpMethod.Get
    override val contentType: RequestContentType = RequestContentType.Json

    data class Response<T>(val data: T)

    companion object {
        inline operator fun <reified T> invoke(noinline uri: () -> Uri, userAgent: String?): ContentRequest<T> =
            ContentRequest(uri, userAgent, serializer<T>())
    }
}
