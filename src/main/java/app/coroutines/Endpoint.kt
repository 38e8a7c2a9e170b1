package app.coroutines

import auth.EndpointConfig
import io.ktor.http.URLBuilder

/**
 * A path of the membership backend, relative to the base URL in [EndpointConfig], with the
 * request timeout in seconds.
 */
open class Endpoint(
    val path: String,
    val timeout: Int,
) {
    /** A fresh builder of this endpoint's full URL. */
    val urlBuilder: URLBuilder get() = URLBuilder(EndpointConfig.baseUrl.trimEnd('/') + "/" + path)

    fun endpoint(): URLBuilder = urlBuilder

    override fun toString(): String = "Endpoint(path=$path)"
}
