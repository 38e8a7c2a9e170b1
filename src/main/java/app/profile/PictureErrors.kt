package app.profile

import app.api.RequestConfigurer
import app.api.RequestException
import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import token.TokenError

// The errors and the upload step the profile picture upload (ProfilePictureFetch) names.

/** The picture was asked for without a signed-in user. */
object NotLoggedInError : MembershipException("Not logged in")

/** The signed-in user has no access token. */
object MissingTokenError : MembershipException("No access token")

/** The access token has expired. */
typealias TokenExpiredError = TokenError.Expired

/** A failed request, turned into the app's error by MembershipClient.mapError. */
typealias WrappedError = RequestException

/** Sends [photo] to the pre-signed upload that [session] describes. */
internal suspend fun CoroutineScope.uploadBitmap(session: RequestConfigurer, photo: Bitmap) = PhotoUploadJob(session, photo).run(this)
