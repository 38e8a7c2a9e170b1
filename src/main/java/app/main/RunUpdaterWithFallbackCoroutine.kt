/*
 * Refreshes the updater and leaves the update-failed flag untouched on success. A request that
 * fails with a timeout or with the offline value sets the flag to true, and any other request
 * failure is only logged.
 */
package app.main

import com.nortavan.app.activities.MainActivity
import com.nortavan.core.foundation.requests.FAURLRequestException
import app.http.Offline as ConnectionLost
import app.http.Timeout as NetworkFailure
import kotlinx.coroutines.CoroutineScope

class RunUpdaterWithFallbackCoroutine(
    val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            activity.updater.refresh()
        } catch (exception: FAURLRequestException) {
            exception.printStackTrace()
            if (exception !is NetworkFailure && exception != ConnectionLost) {
                exception.printStackTrace()
            } else {
                activity.updateFailed.value = true
            }
        }
    }
}
