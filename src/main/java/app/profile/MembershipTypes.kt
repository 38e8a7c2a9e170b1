package app.profile

import app.coroutines.Endpoint

/** What a like is for; [path] is its segment in `me/likes/{path}/{id}`. */
enum class LikeType(val path: String) {
    Artist("artists"),
    Performance("performances"),
    News("news"),
}

/** The kinds of app data kept for the user. */
enum class DataType { Notifications }

/** Whose app data is meant. */
enum class Scope { User }

/** The base of the SDK's errors that reach the app. */
abstract class MembershipException(message: String?) : Exception(message)

object UserProfileEndpoint : Endpoint("me", 5)
object ProfilePictureEndpoint : Endpoint("me/picture", 5)
object PasswordUpdateRequestEndpoint : Endpoint("me/password-token", 5)
object PasswordUpdateEndpoint : Endpoint("me/password", 5)
object EmailConfirmEndpoint : Endpoint("me/email", 5)
