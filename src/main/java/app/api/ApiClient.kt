package app.api

import app.profile.JsonConverter
import com.nortavan.idt.membership.core.request.ErrorDecodable
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.statement.bodyAsText

/**
 * The HTTP client of the membership SDK. A response with a status of 300 or more is thrown as
 * [InvalidStatusCode], carrying the backend's error when its body holds one.
 */
object ApiClient {
    @JvmStatic
    val client: HttpClient by lazy {
        HttpClient(OkHttp) {
            install(HttpTimeout)
            HttpResponseValidator {
                validateResponse { response ->
                    if (response.status.value >= 300) {
                        val error = try {
                            JsonConverter.json.decodeFromString(ErrorDecodable.serializer(), response.bodyAsText()).error
                        } catch (e: Exception) {
                            null
                        }
                        throw InvalidStatusCode(response.status, error)
                    }
                }
            }
        }
    }
}

/** The same client, under the name the profile calls use. */
val httpClient: HttpClient get() = ApiClient.client
