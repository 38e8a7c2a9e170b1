package app.coroutines

import auth.EndpointConfig
import io.ktor.http.URLBuilder
import io.ktor.http.Url

/**
 * A path of the membership backend, relative to the base URL in [EndpointConfig], with the
 * request timeout in seconds.
 */
open class Endpoint(
    val path: String,
    val timeout: Int = 5,
) {
    /** A fresh builder of this endpoint's full URL. */
    val urlBuilder: URLBuilder get() = URLBuilder(if ("://" in path) path else EndpointConfig.baseUrl.trimEnd('/') + "/" + path)

    fun endpoint(): URLBuilder = urlBuilder

    /** This endpoint's full URL. */
    fun url(): Url = urlBuilder.build()

    override fun toString(): String = "Endpoint(path=$path)"
}
