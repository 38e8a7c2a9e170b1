package app.profile

import app.coroutines.Endpoint

internal data class LikesCacheKey(
    val type: LikeType,
    val id: Int?
) : Endpoint(
    path = "me/likes/${type.path}/${id}",
    timeout = 5
) {
    override fun toString(): String = "Likes(type=$type, id=$id)"
}
