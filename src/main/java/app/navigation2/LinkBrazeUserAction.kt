/*
 * Makes the messaging SDK's current user match the signed-in User's id, switching only when the
 * two differ. Connector failures reach the caller as a thrown exception.
 */
package app.navigation2

import android.util.Log
import androidx.compose.runtime.MutableState
import app.braze.BrazeManager
import com.nortavan.core.braze.FABrazeConnector
import com.nortavan.idt.membership.core.User
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class LinkBrazeUserAction(
    private val brazeManager: BrazeManager,
    private val userState: MutableState<User?>,
) {
    suspend operator fun invoke() {
        // With no user or no id there is nothing to link, so the call returns without touching
        // brazeManager.
        val brazeId = userState.value?.id?.toString() ?: return
        suspendCancellableCoroutine { continuation ->
            try {
                val currentBrazeId = brazeManager.braze.currentUser?.userId
                if (currentBrazeId != brazeId) {
                    Log.d(BrazeManager::class.simpleName, "Linking user.")
                    brazeManager.braze.changeUser(brazeId)
                } else {
                    Log.d(BrazeManager::class.simpleName, "Braze ID same as current ID")
                }
                // The continuation is resumed inside the block, so the call completes as soon as
                // the check or switch has run. A FABrazeConnector.Exception is rethrown to the
                // caller instead.
                continuation.resume(Unit)
            } catch (exception: FABrazeConnector.Exception) {
                continuation.resumeWithException(exception)
            }
        }
    }
}
