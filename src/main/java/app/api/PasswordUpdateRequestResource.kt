/*
 * Requests a password update by POSTing the given parameters to the request endpoint. Parameters
 * have no default, so callers must pass them; null is allowed, and RequestConfigurer then sets no
 * body.
 */
package app.api

import app.coroutines.Endpoint
import app.profile.PasswordUpdateRequestEndpoint
import com.nortavan.idt.membership.core.serializables.PasswordUpdateRequestSerializable
import io.ktor.http.HttpMethod
import kotlinx.serialization.KSerializer

data class PasswordUpdateRequestResource(
        override val endpoint: Endpoint = PasswordUpdateRequestEndpoint,
        override val method: HttpMethod = HttpMethod.Post,
        override val parameters: PasswordUpdateRequestSerializable?,
        override val actualSerializer: KSerializer<PasswordUpdateRequestSerializable> = PasswordUpdateRequestSerializable.serializer()
) : ApiRequest<PasswordUpdateRequestSerializable>()
