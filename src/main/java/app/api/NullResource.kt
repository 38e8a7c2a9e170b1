/*
 * Builds a DELETE request to the LikesCacheKey for the given action kind and id, declaring
 * NullSerializable as its serializer and setting no parameters here.
 */
package app.api

import io.ktor.http.HttpMethod
import app.profile.ActionKind
import app.profile.LikesCacheKey
import com.nortavan.idt.membership.core.serializables.NullSerializable

class NullResource(
    type: ActionKind,
    id: Int
) : ApiRequest<NullSerializable>() {
    override val endpoint = LikesCacheKey(type, id)
    override val method = HttpMethod.Delete
    override val actualSerializer = NullSerializable.serializer()
}
