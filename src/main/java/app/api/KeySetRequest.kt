/*
 * Turns a caller-supplied request builder into a GET for the backend's JSON Web Key set that asks
 * for JSON and names the client.
 */
package app.api

import auth.EndpointConfig
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod

/** The GET of the backend's JSON Web Key set. */
class KeySetRequest(val config: EndpointConfig) {
    /**
     * Changes the builder in place and returns nothing, so the caller still sets the URL and sends
     * the request.
     */
    fun configure(builder: HttpRequestBuilder) {
        builder.method = HttpMethod.Get
        builder.header(HttpHeaders.Accept, "application/json")
        builder.header(HeaderName.CLIENT.name, "syndicate")
    }
}
