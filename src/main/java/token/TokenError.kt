package token

/**
 * Why a stored access token was refused by User.verify.
 */
sealed class TokenError(message: String) : Exception(message) {
    object Invalid : TokenError("Invalid token")
    object MissingKeyId : TokenError("Token has no key id")
    object UnknownKeyId : TokenError("Token signed with an unknown key")
    object Expired : TokenError("Token expired")
}
