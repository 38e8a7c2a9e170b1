package app.api

import android.util.Log
import app.profile.JsonConverter
import app.api.RequestResourceBase
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.jsonObject

class RequestConfigurer(
        val resource: RequestResourceBase<*>
) {

    /**
     * A collection of headers for this resource. If a header is set multiple times, only the last one will be kept in the map.
     */
    internal val headers: MutableMap<NamedHeader, String?> = mutableMapOf()

    /**
     * Sets a header for this resource, replacing an earlier value for the same name.
     */
    fun addHeader(name: NamedHeader, value: String) {
        headers[name] = value
    }

    /** The picture upload this configurer describes. */
    fun uploadPhoto(): S3UploadResource = resource as S3UploadResource

    companion object {

        /**
         * Applies the method, headers, body or query parameters and timeout of the resource to the request.
         */
        fun RequestConfigurer.applyRequest(builder: HttpRequestBuilder) {

            // Set the method and the content type
            val method: HttpMethod = resource.method

            // Always taken from the resource, replacing any method already on the builder.
            builder.method = method

            // This is the same URLBuilder the query parameters are written into below, so the
            // logged URL includes them.
            val url = builder.url

            // JSON is declared even for GET and HEAD, which never get a body.
            builder.contentType(ContentType.Application.Json)

            // Add any headers
            headers.forEach { (key, value) ->
                val headerName = key.name.lowercase()
                // The JSON content type set above wins, and a content-type header is dropped
                // whatever its case.
                if (headerName != "content-type") {
                    builder.header(key.name, value)
                }
            }

            // With null parameters, neither a body nor query parameters are added.
            if (resource.parameters != null) {
                // Encode the body
                if (method != HttpMethod.Get && method != HttpMethod.Head) {
                    // A failed encode is only logged, and the request is still sent without a
                    // body.
                    try {
                        val encodedBody = JsonConverter.json.encodeToString(resource.actualSerializer as KSerializer<Any>, resource.parameters!!)
                        Log.d(RequestConfigurer::class.java.simpleName, "Request body set for ${resource::class.java.simpleName}")
                        builder.setBody(encodedBody)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e(RequestConfigurer::class.java.simpleName, "Problem setting the body: ${e.message}")
                    }
                } else {
                    if (resource.parameters != null) {
                        // Encode query parameters
                        try {
                            val serializable = JsonConverter.json.encodeToJsonElement(resource.actualSerializer as KSerializer<Any>, resource.parameters!!)
                            try {
                                // Only a JSON object can become query parameters. A list or
                                // primitive throws IllegalArgumentException here.
                                val jsonObject = serializable.jsonObject
                                builder.url {
                                    jsonObject.forEach { (key, value) ->
                                        url.parameters.apply {
                                            // A later key replaces an earlier one. Quotes are
                                            // stripped from the JSON text: "x" gives x, 5 gives 5,
                                            // {"b":"c"} gives {b:c}.
                                            this.set(key, value.toString().replace("\"", ""))
                                        }
                                    }
                                }
                            } catch (ignored: IllegalArgumentException) {
                                Log.d(RequestConfigurer::class.java.simpleName, "Parameters can't be parsed as object. Skipping them.")
                            }
                        } catch (e: Exception) {
                            // An encoding failure leaves the URL without these parameters, but the
                            // request still goes out.
                            Log.d(RequestConfigurer::class.java.simpleName, "Unable to infer the parameters. Skipping them.")
                        }

                        Log.d(RequestConfigurer::class.java.simpleName, "Constructed URL: $url")
                    }
                }
            }

            // The timeout is given in seconds
            if (resource.timeout != null) {
                builder.timeout {
                    // Converts seconds to milliseconds: 30 becomes 30000.
                    requestTimeoutMillis = resource.timeout!! * 1000L
                }
            }

        }
    }
}
