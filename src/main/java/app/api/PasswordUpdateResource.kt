/*
 * Sends the password change as a PUT to the password update endpoint. Parameters must be passed
 * explicitly; when they are null RequestConfigurer sets no body, otherwise it encodes them with
 * the given serializer.
 */
package app.api

import app.coroutines.Endpoint
import app.profile.PasswordUpdateEndpoint
import com.nortavan.idt.membership.core.serializables.PasswordUpdateSerializable
import io.ktor.http.HttpMethod
import kotlinx.serialization.KSerializer

data class PasswordUpdateResource(
        override val endpoint: Endpoint = PasswordUpdateEndpoint,
        override val method: HttpMethod = HttpMethod.Put,
        override val parameters: PasswordUpdateSerializable?,
        override val actualSerializer: KSerializer<PasswordUpdateSerializable> = PasswordUpdateSerializable.serializer()
) : ApiRequest<PasswordUpdateSerializable>()
