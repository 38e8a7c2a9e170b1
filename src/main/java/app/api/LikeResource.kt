/*
 * Builds a POST request to the LikesCacheKey for the given action kind and id; its body is a
 * LikeSerializable wrapping the possibly null likeId.
 */
package app.api

import io.ktor.http.HttpMethod
import app.profile.ActionKind
import app.profile.LikesCacheKey
import com.nortavan.idt.membership.core.serializables.LikeSerializable

class LikeResource(
    type: ActionKind,
    id: Int,
    likeId: String?
) : ApiRequest<LikeSerializable>() {
    override val parameters = LikeSerializable(likeId)
    override val endpoint = LikesCacheKey(type, id)
    override val method = HttpMethod.Post
    override val actualSerializer = LikeSerializable.serializer()
}
