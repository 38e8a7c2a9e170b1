package app.http

import io.ktor.http.HttpMethod
import kotlinx.serialization.DeserializationStrategy

/**
 * A request of the session whose text body decodes to JSON (stringRequest).
 */
interface RequestSession : UriProvider {
    val method: HttpMethod
    val deserializer: DeserializationStrategy<*>
}
