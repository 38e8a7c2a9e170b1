/*
 * Loads the user profile with a GET of the same endpoint that UpdateResource writes with PUT,
 * sending no parameters of its own.
 */
package app.api

import app.coroutines.Endpoint
import app.profile.UserProfileEndpoint
import com.nortavan.idt.membership.core.serializables.NullSerializable
import io.ktor.http.HttpMethod
import kotlinx.serialization.KSerializer

data class UserProfileResource(
        override val endpoint: Endpoint = UserProfileEndpoint,
        override val method: HttpMethod = HttpMethod.Get,
        override val actualSerializer: KSerializer<NullSerializable> = NullSerializable.serializer()
) : ApiRequest<NullSerializable>()
