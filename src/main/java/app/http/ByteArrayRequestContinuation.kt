package app.http

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun byteArrayRequest(request: UriProvider): ByteArray {
    // Without a registered session this throws before any request is built.
    val requestSession = RequestSessionHolder.instance
        ?: throw IllegalAccessError("Make that you call FAURLRequestSession.create within your custom App subclass and register it with the lifecycle.")
    val url = HostUrlService.parseUrl(request.url)
    val httpRequest = pb.e_2().apply {
        pb.a_2.o(this, url)
        // The method is fixed here, unlike the string request, which takes it from the request.
        b = ub.v_2.b
        p7.j_2.l(this, request.contentType.raw as ub.g_2)
        // The User-Agent header is set only when the request supplies one.
        request.userAgent?.let { userAgent ->
            c.r2("User-Agent", userAgent)
        }
    }

    val response = rb.i_2(httpRequest, requestSession.client).b()
    val type = typeOf<ByteArray>()
    return response.b().a(k7.b_2.d0(ByteArray::class, type, type.javaType)) as ByteArray
}
