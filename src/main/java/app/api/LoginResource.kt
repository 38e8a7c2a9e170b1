/*
 * Describes a POST request to LoginEndpoint.ENDPOINT whose body is any SerializablePayload, paired
 * with a serializer chosen by the caller. Nothing ties that serializer to the payload's type, so
 * callers must pass a matching one.
 */
package app.api

import io.ktor.http.HttpMethod
import app.profile.LoginEndpoint
import com.nortavan.idt.membership.core.serializables.SerializablePayload
import kotlinx.serialization.KSerializer

data class LoginResource(
    override val parameters: SerializablePayload?,
    override val actualSerializer: KSerializer<*>
) : RequestResourceBase<SerializablePayload>() {
    override val endpoint = LoginEndpoint.ENDPOINT
    override val method = HttpMethod.Post

    /**
     * actualSerializer is a constructor property here, but equality still adds endpoint and
     * method, which data-class equality would leave out.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginResource) return false
        if (endpoint != other.endpoint) return false
        if (method != other.method) return false
        if (parameters != other.parameters) return false
        if (actualSerializer != other.actualSerializer) return false
        return true
    }

    /**
     * Hashes the same four fields equals compares, folding with 31; null parameters contribute 0.
     */
    override fun hashCode(): Int {
        var result = endpoint.hashCode()
        result = result * 31 + method.hashCode()
        result = result * 31 + (parameters?.hashCode() ?: 0)
        return result * 31 + actualSerializer.hashCode()
    }

    override fun toString(): String =
        "LoginResource(endpoint=$endpoint, method=$method, parameters=$parameters, actualSerializer=$actualSerializer)"
}
