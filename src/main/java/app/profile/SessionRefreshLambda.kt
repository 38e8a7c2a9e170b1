package app.profile

import android.util.Log
import app.auth.SessionInvalidException
import app.auth.TokenExpiredException
import com.nortavan.idt.membership.core.MembershipClient
import com.nortavan.idt.membership.core.User
import kotlinx.coroutines.CoroutineScope

class SessionRefreshLambda(
    private val membership: MembershipClient,
    private val session: CoroutineScope
) : suspend (User?) -> Unit {

    override suspend fun invoke(value: User?) {
        if (value == null) {
            // Without a user there is nothing to refresh
            return
        }

        // If the SDK is not yet ready return.
        if (!membership.sdkReady.value) {
            Log.d(session.javaClass.simpleName, "SDK is not yet ready")
            return
        }

        // The SDK is ready. Attempt to retrieve the current token.
        try {
            // If fetchToken throws, token.i is never reached, so the stored value is left as it
            // was.
            membership.token.tryEmit(membership.fetchToken())
        } catch (e: TokenExpiredException) {
            // The token has to be refreshed; without a refresh token the user is logged out.
            try {
                // Any refresh failure other than a missing refresh token is only printed, and the
                // user stays logged in.
                membership.refreshToken()
            } catch (e: MissingRefreshTokenException) {
                Log.d(session.javaClass.simpleName, "RefreshToken is missing. We need to log out.")
                membership.logout()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: SessionInvalidException) {
            // An invalid session logs out at once, with no refresh attempt.
            membership.logout()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
