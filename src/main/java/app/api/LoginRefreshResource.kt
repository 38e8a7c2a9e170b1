/*
 * Describes a POST request to LoginEndpoint.ENDPOINT whose optional body is a
 * LoginRefreshTokenSerializable written by its generated serializer.
 */
package app.api

import io.ktor.http.HttpMethod
import app.profile.LoginEndpoint
import com.nortavan.idt.membership.core.serializables.LoginRefreshTokenSerializable

data class LoginRefreshResource(
    override val parameters: LoginRefreshTokenSerializable?
) : RequestResourceBase<LoginRefreshTokenSerializable>() {
    override val endpoint = LoginEndpoint.ENDPOINT
    override val method = HttpMethod.Post
    override val actualSerializer = LoginRefreshTokenSerializable.serializer()

    /**
     * Compares endpoint, method and serializer too, not just the constructor's parameters, so
     * instances differing in any of these are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginRefreshResource) return false
        if (endpoint != other.endpoint) return false
        if (method != other.method) return false
        if (parameters != other.parameters) return false
        if (actualSerializer != other.actualSerializer) return false
        return true
    }

    /**
     * Uses the same four fields as equals: each step multiplies by 31 and adds the next hash, with
     * 0 for null parameters.
     */
    override fun hashCode(): Int {
        var result = endpoint.hashCode()
        result = result * 31 + method.hashCode()
        result = result * 31 + (parameters?.hashCode() ?: 0)
        return result * 31 + actualSerializer.hashCode()
    }

    /**
     * Prints under the label LoginExtendResource rather than the class name.
     */
    override fun toString(): String =
        "LoginExtendResource(endpoint=$endpoint, method=$method, parameters=$parameters, actualSerializer=$actualSerializer)"
}
