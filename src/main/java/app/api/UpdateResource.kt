/*
 * Saves profile changes with a PUT of the account update fields to the user profile endpoint; null
 * parameters leave the body unset.
 */
package app.api

import app.coroutines.Endpoint
import app.profile.UserProfileEndpoint
import com.nortavan.idt.membership.core.serializables.AccountUpdateSerializable
import io.ktor.http.HttpMethod
import kotlinx.serialization.KSerializer

data class UpdateResource(
        override val endpoint: Endpoint = UserProfileEndpoint,
        override val method: HttpMethod = HttpMethod.Put,
        override val parameters: AccountUpdateSerializable?,
        override val actualSerializer: KSerializer<AccountUpdateSerializable> = AccountUpdateSerializable.serializer()
) : ApiRequest<AccountUpdateSerializable>()
