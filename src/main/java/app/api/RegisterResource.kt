/*
 * Registers an account by POSTing the registration fields, encoded with their own serializer, to
 * the register endpoint; unlike the other resources here it extends RequestResourceBase directly
 * rather than ApiRequest.
 */
package app.api

import app.coroutines.Endpoint
import app.profile.RegisterEndpoint
import com.nortavan.idt.membership.core.serializables.AccountRegisterSerializable
import io.ktor.http.HttpMethod
import kotlinx.serialization.KSerializer

data class RegisterResource(
        override val endpoint: Endpoint = RegisterEndpoint.ENDPOINT,
        override val method: HttpMethod = HttpMethod.Post,
        override val parameters: AccountRegisterSerializable?,
        override val actualSerializer: KSerializer<AccountRegisterSerializable> = AccountRegisterSerializable.serializer()
) : RequestResourceBase<AccountRegisterSerializable>()
