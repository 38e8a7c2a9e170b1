package app.profile

import app.coroutines.Endpoint

internal data class LikesCacheKey(
    val type: LikeType,
    val id: Int?
) : Endpoint(
    path = if (id != null) "me/likes/${type.path}/${id}" else "me/likes/${type.path}",
    timeout = 5
) {
    override fun toString(): String = "Likes(type=$type, id=$id)"
}
