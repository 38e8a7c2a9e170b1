/*
 * Sends a GET request through the client held by RequestSessionHolder and returns the whole
 * response body as bytes. The holder must be filled before the first call, or an
 * IllegalAccessError is thrown. Failures from the call are not mapped here.
 */
package app.http

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun byteArrayRequest(request: UriProvider): ByteArray {
    val requestSession = RequestSessionHolder.instance
        ?: throw IllegalAccessError("Make that you call FAURLRequestSession.create within your custom App subclass and register it with the lifecycle.")
    val url = HostUrlService.parseUrl(request.url)
    val httpRequest = HttpRequestBuilder().apply {
        url(url)
        method = HttpMethod.Get
        // The cast throws ClassCastException when the raw content type is not a ContentType.
        contentType(request.contentType.raw as ContentType)
        // The User-Agent header is added only when the request supplies one.
        request.userAgent?.let { userAgent ->
            headers.append("User-Agent", userAgent)
        }
    }

    val response = HttpStatement(httpRequest, requestSession.client).execute()
    val type = typeOf<ByteArray>()
    return response.call.body(TypeInfo(ByteArray::class, type)) as ByteArray
}
