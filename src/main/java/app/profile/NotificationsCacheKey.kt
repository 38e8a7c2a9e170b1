/*
 * Endpoint key where a non-null type selects the notifications path and a null type selects the
 * data path; equality and hashing use only appId, type and scope.
 */
package app.profile

import app.coroutines.Endpoint

internal class NotificationsCacheKey(
    val type: EndpointType?,
) : Endpoint(
    path = if (type != null) {
        "me/apps/example-app/data/user/notifications"
    } else {
        "me/apps/example-app/data"
    },
    timeout = 5
) {
    val appId = "example-app"
    val scope = Scope.User

    // appId and scope hold the same values in every instance, so two keys are equal exactly when
    // their types are equal, including when both are null.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationsCacheKey) return false
        return appId == other.appId && type == other.type && scope == other.scope
    }

    override fun hashCode(): Int {
        var result = appId.hashCode()
        result = result * 31 + (type?.hashCode() ?: 0)
        return result * 31 + scope.hashCode()
    }

    override fun toString(): String = "Data(app=$appId, type=$type, scope=$scope)"
}
