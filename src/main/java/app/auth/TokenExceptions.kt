package app.auth

import token.TokenError

// The token check's failures under the names the session code catches them by: the errors of
// User.verify (token.TokenError), and the missing token.

/** The stored token could not be verified. */
typealias VerificationException = TokenError

/** The stored token has expired; a refresh may renew it. */
typealias TokenExpiredException = TokenError.Expired

/** The stored token is not valid (bad signature, unknown key, malformed). */
typealias SessionInvalidException = TokenError.Invalid

/** There is no signed-in user, so no token to check. */
class NoTokenException : Exception("No token")
