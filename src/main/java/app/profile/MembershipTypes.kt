package app.profile

import app.coroutines.Endpoint

/** What a like is for; [path] is its segment in `me/likes/{path}/{id}`. */
enum class ActionKind(val path: String) {
    Act("artists"),
}

/** The kinds of app data kept for the user. */
enum class EndpointType { Notifications }

/** Whose app data is meant. */
enum class Scope { User }

/** The base of the SDK's errors that reach the app. */
abstract class MembershipException(message: String?) : Exception(message)

object UserProfileEndpoint : Endpoint("me", 5)
object ProfilePictureEndpoint : Endpoint("me/picture", 5)
object PasswordUpdateRequestEndpoint : Endpoint("me/password-token", 5)
object PasswordUpdateEndpoint : Endpoint("me/password", 5)

/** A refresh was asked for without a refresh token; the user has to log in again. */
class MissingRefreshTokenException : MembershipException("Refresh token missing")

/** A link the membership client does not take. */
class UnsupportedUriException : MembershipException("Unsupported link")

/** The backend's service refused the call. */
open class ServiceException(message: String?) : MembershipException(message)

/** The backend has no service for the call. */
class ServiceNotFoundException : ServiceException("Service not found")
