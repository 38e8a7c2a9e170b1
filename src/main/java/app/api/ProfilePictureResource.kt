/*
 * Describes a GET of the profile picture endpoint with no parameters of its own; for a GET,
 * RequestConfigurer turns any parameters into query values rather than a body.
 */
package app.api

import app.coroutines.Endpoint
import app.profile.ProfilePictureEndpoint
import com.nortavan.idt.membership.core.serializables.NullSerializable
import io.ktor.http.HttpMethod
import kotlinx.serialization.KSerializer

data class ProfilePictureResource(
        override val endpoint: Endpoint = ProfilePictureEndpoint,
        override val method: HttpMethod = HttpMethod.Get,
        override val actualSerializer: KSerializer<NullSerializable> = NullSerializable.serializer()
) : ApiRequest<NullSerializable>()
