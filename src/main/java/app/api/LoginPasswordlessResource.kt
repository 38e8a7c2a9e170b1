/*
 * Describes a POST request to LoginTokenEndpoint.ENDPOINT with an optional
 * LoginPasswordlessSerializable body and that type's generated serializer.
 */
package app.api

import io.ktor.http.HttpMethod
import app.profile.LoginTokenEndpoint
import com.nortavan.idt.membership.core.serializables.LoginPasswordlessSerializable

data class LoginPasswordlessResource(
    override val parameters: LoginPasswordlessSerializable?
) : RequestResourceBase<LoginPasswordlessSerializable>() {
    override val endpoint = LoginTokenEndpoint.ENDPOINT
    override val method = HttpMethod.Post
    override val actualSerializer = LoginPasswordlessSerializable.serializer()

    /**
     * Two instances are equal only when endpoint, method, parameters and serializer all match.
     * Plain data-class equality would look at parameters alone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginPasswordlessResource) return false
        if (endpoint != other.endpoint) return false
        if (method != other.method) return false
        if (parameters != other.parameters) return false
        if (actualSerializer != other.actualSerializer) return false
        return true
    }

    /**
     * Combines the same fields as equals with multiplier 31, so hashing agrees with equality; a
     * null body adds 0 at its step.
     */
    override fun hashCode(): Int {
        var result = endpoint.hashCode()
        result = result * 31 + method.hashCode()
        result = result * 31 + (parameters?.hashCode() ?: 0)
        return result * 31 + actualSerializer.hashCode()
    }

    /**
     * Labelled with the class name, unlike some sibling resources.
     */
    override fun toString(): String =
        "LoginPasswordlessResource(endpoint=$endpoint, method=$method, parameters=$parameters, actualSerializer=$actualSerializer)"
}
