/*
 * Prepares a membership client in two phases. First it loads the verifier keys; verification,
 * request and network failures are printed and the job moves on. Then it checks the current user's
 * token, refreshes an expired one, and logs out when there is no token or no refresh token. The
 * second phase's finally sets isReady to true however the token check ends.
 */
package app.profile

import android.util.Log
import app.api.NetworkError
import app.api.RequestException
import app.auth.NoTokenException
import app.auth.TokenExpiredException
import app.auth.VerificationException
import com.nortavan.idt.membership.core.MembershipClient
import kotlinx.coroutines.CoroutineScope

internal class VerifyTokenJob(
    private val client: MembershipClient
) {
    suspend fun run(scope: CoroutineScope) {
        val tag = scope::class.java.simpleName
        try {
            Log.d(tag, "Verify the JWT & JWKS")
            this.client.verifier.loadKeys()
            this.client.isReady.value = true
        } catch (e: VerificationException) {
            e.printStackTrace()
        } catch (e: RequestException) {
            e.printStackTrace()
        } catch (e: NetworkError) {
            e.printStackTrace()
        }

        try {
            client.checkToken(this.client.currentUser.value)
        } catch (e: TokenExpiredException) {
            Log.d(tag, "JWT is expired, trying to refresh it.")
            try {
                this.client.refreshToken()
            } catch (e: MissingRefreshTokenException) {
                Log.d(tag, "RefreshToken is missing. We need to log out.")
                client.logout()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: NoTokenException) {
            client.logout()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            this.client.isReady.value = true
        }
    }
}
