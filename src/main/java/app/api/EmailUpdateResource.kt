/*
 * Describes a POST request to MeEmailTokenEndpoint.ENDPOINT carrying an optional
 * EmailUpdateSerializable body, built on ApiRequest rather than RequestResourceBase.
 */
package app.api

import io.ktor.http.HttpMethod
import app.profile.MeEmailTokenEndpoint
import com.nortavan.idt.membership.core.serializables.EmailUpdateSerializable

data class EmailUpdateResource(
    override val parameters: EmailUpdateSerializable?
) : ApiRequest<EmailUpdateSerializable>() {
    override val endpoint = MeEmailTokenEndpoint.ENDPOINT
    override val method = HttpMethod.Post
    override val actualSerializer = EmailUpdateSerializable.serializer()

    /**
     * Equality covers endpoint, method and serializer as well as parameters, where data-class
     * equality alone would check only parameters.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmailUpdateResource) return false
        if (endpoint != other.endpoint) return false
        if (method != other.method) return false
        if (parameters != other.parameters) return false
        if (actualSerializer != other.actualSerializer) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the fields with multiplier 31. With hashes a, b, d and a null body, the result is
        // ((a*31+b)*31+0)*31+d, and Int overflow wraps silently.
        var result = endpoint.hashCode()
        result = result * 31 + method.hashCode()
        result = result * 31 + (parameters?.hashCode() ?: 0)
        return result * 31 + actualSerializer.hashCode()
    }

    /**
     * Prints under the label EmailUpdateRequestResource.
     */
    override fun toString(): String =
        "EmailUpdateRequestResource(endpoint=$endpoint, method=$method, parameters=$parameters, actualSerializer=$actualSerializer)"
}
