package app.http

import app.settings.JsonSerializers
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun stringRequest(request: RequestSession): Any? {
    // Fails with IllegalAccessError before any URL parsing or network work when no session is
    // registered.
    val requestSession = RequestSessionHolder.instance
        ?: throw IllegalAccessError("Make that you call FAURLRequestSession.create within your custom App subclass and register it with the lifecycle.")
    val url = HostUrlService.parseUrl(request.url)
    val httpRequest = HttpRequestBuilder().apply {
        url(url)
        method = request.method
        // The cast throws ClassCastException if the raw content type is not a ContentType.
        contentType(request.contentType.raw as ContentType)
    }

    val response = HttpStatement(httpRequest, requestSession.client).execute()
    val json = JsonSerializers.jsonFormat
    val deserializer = request.deserializer
    // Reads the whole body as text before decoding it with the request's deserializer
    val type = typeOf<String>()
    val body = response.call.body(TypeInfo(String::class, type)) as String
    // The result is untyped, so callers must cast it to the deserializer's type.
    return json.decodeFromString(deserializer, body)
}
