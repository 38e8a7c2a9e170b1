/*
 * Describes a POST of pre-signed S3 fields to a URL passed in by the caller, which is why the
 * endpoint is built from a string instead of a fixed constant.
 */
package app.api

import app.coroutines.Endpoint
import com.nortavan.idt.membership.core.serializables.S3Fields
import io.ktor.http.HttpMethod
import kotlinx.serialization.KSerializer

class S3UploadResource(
        url: String,
        override val parameters: S3Fields
) : ApiRequest<S3Fields>() {

    override val endpoint: Endpoint = Endpoint(url)

    override val method: HttpMethod = HttpMethod.Post

    override val actualSerializer: KSerializer<S3Fields> = S3Fields.serializer()

    /** Where the upload goes. */
    fun destination(): Endpoint = endpoint

    /** The pre-signed fields sent with the file. */
    fun fields(): S3Fields = parameters
}
