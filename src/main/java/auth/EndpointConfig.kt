package auth

import app.coroutines.Endpoint
import app.profile.JwksEndpoint
import io.ktor.http.URLBuilder

/**
 * Where the membership backend lives. The base URL is a setting: the system property
 * `membership.baseUrl` (tests point it at the stand-in in stubs/membership).
 */
class EndpointConfig(val endpoint: Endpoint = JwksEndpoint.ENDPOINT) {

    /** The endpoint's full URL. */
    val urlBuilder: URLBuilder get() = endpoint.urlBuilder

    companion object {
        const val BASE_URL_PROPERTY = "membership.baseUrl"

        @JvmStatic
        val baseUrl: String get() = System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8090/")
    }
}
