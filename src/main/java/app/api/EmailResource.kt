/*
 * Describes a POST request to LookupEndpoint.ENDPOINT whose optional body is an EmailSerializable,
 * written by that type's generated serializer.
 */
package app.api

import io.ktor.http.HttpMethod
import app.profile.LookupEndpoint
import com.nortavan.idt.membership.core.serializables.EmailSerializable

data class EmailResource(
    override val parameters: EmailSerializable?
) : RequestResourceBase<EmailSerializable>() {
    override val endpoint = LookupEndpoint.ENDPOINT
    override val method = HttpMethod.Post
    override val actualSerializer = EmailSerializable.serializer()

    /**
     * The data class would otherwise compare only the constructor property parameters; this
     * override also compares endpoint, method and serializer.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmailResource) return false
        if (endpoint != other.endpoint) return false
        if (method != other.method) return false
        if (parameters != other.parameters) return false
        if (actualSerializer != other.actualSerializer) return false
        return true
    }

    /**
     * Mixes the same four fields that equals compares, so equal resources hash alike; null
     * parameters contribute 0.
     */
    override fun hashCode(): Int {
        var result = endpoint.hashCode()
        result = result * 31 + method.hashCode()
        result = result * 31 + (parameters?.hashCode() ?: 0)
        return result * 31 + actualSerializer.hashCode()
    }

    /**
     * Prints under the label LookupResource, not the class name.
     */
    override fun toString(): String =
        "LookupResource(endpoint=$endpoint, method=$method, parameters=$parameters, actualSerializer=$actualSerializer)"
}
