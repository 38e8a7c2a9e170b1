/*
 * Logs in with the email and password currently held in two Compose states, as a suspend function
 * value that takes a coroutine scope and so can be handed to a launcher.
 */
package app.membership

import androidx.compose.runtime.MutableState
import app.profile.MembershipException
import app.ui4.AnimatedVisibilityHost
import com.nortavan.idt.membership.core.MembershipClient
import kotlinx.coroutines.CoroutineScope

class LoginCoroutine(
    private val client: MembershipClient,
    private val errorState: AnimatedVisibilityHost,
    private val emailState: MutableState<String>,
    private val passwordState: MutableState<String>,
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            client.login(
                email = emailState.value,
                password = passwordState.value
            )
        } catch (e: MembershipException) {
            // Only membership failures reach the UI, through the error host. Any other exception
            // is just printed and leaves the screen unchanged.
            errorState.error.value = e
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
