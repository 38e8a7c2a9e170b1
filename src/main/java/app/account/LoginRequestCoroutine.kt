/*
 * Performs a login by first fetching a token, then logging in with it, and calls onSuccess only if
 * both steps return. A membership error is shown through the error state, and any other exception
 * is printed and dropped.
 */
package app.account

import app.data.AccountRepository
import app.profile.MembershipException
import app.ui4.AnimatedVisibilityHost

class LoginRequestCoroutine(
    val repository: AccountRepository,
    val email: String,
    val password: String,
    val onSuccess: () -> Unit,
    val errorState: AnimatedVisibilityHost
) {
    suspend fun run() {
        try {
            val token = repository.token()
            repository.service.login(token, password, email)
            onSuccess()
        } catch (cause: MembershipException) {
            errorState.state.value = cause
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
