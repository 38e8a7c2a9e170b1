package app.main

import android.net.Uri
import com.nortavan.app.activities.MainActivity
import app.profile.MembershipException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Hands an incoming uri to the membership client. Errors other than MembershipException are only
 * printed, and the uri is then dropped.
 */
class ProcessIncomingUriCoroutine(
    val activity: MainActivity,
    val uri: Uri,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            activity.membershipClient.processIncomingUri(uri)
        } catch (e: MembershipException) {
            // The membership client could not take the uri; it is stored in the view model instead.
            activity.viewModel.pendingUri.value = uri
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            e.printStackTrace()
        }
    }
}
