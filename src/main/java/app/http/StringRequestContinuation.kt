package app.http

import app.settings.JsonSerializers
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun stringRequest(request: RequestSession): Any? {
    // Fails with IllegalAccessError before any URL parsing or network work when no session is
    // registered.
    val requestSession = RequestSessionHolder.instance
        ?: throw IllegalAccessError("Make that you call FAURLRequestSession.create within your custom App subclass and register it with the lifecycle.")
    val url = HostUrlService.parseUrl(request.url)
    val httpRequest = pb.e_2().apply {
        pb.a_2.o(this, url)
        b = request.method
        // The cast throws ClassCastException if the raw content type is not ub.g_2.
        p7.j_2.l(this, request.contentType.raw as ub.g_2)
    }

    val response = rb.i_2(httpRequest, requestSession.client).b()
    val json = JsonSerializers.jsonFormat
    val deserializer = request.deserializer
    // Reads the whole body as text before decoding it with the request's deserializer
    val type = typeOf<String>()
    val body = response.b().a(k7.b_2.d0(String::class, type, type.javaType)) as String
    // The result is untyped, so callers must cast it to the deserializer's type.
    return json.e(deserializer, body)
}
