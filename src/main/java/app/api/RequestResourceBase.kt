package app.api

import app.coroutines.Endpoint
import io.ktor.http.HttpMethod
import kotlinx.serialization.KSerializer

/**
 * One request of the membership backend, as RequestConfigurer.applyRequest builds it: the
 * endpoint, the method (GET unless a resource says otherwise), the parameters with their
 * serializer (a JSON body, or query parameters for GET and HEAD; none when null) and the timeout
 * in seconds (none when null).
 */
abstract class RequestResourceBase<T> {
    abstract val endpoint: Endpoint
    open val method: HttpMethod = HttpMethod.Get
    open val parameters: T? = null
    abstract val actualSerializer: KSerializer<*>
    open val timeout: Int? = null
}
