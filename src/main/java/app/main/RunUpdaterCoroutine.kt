/*
 * Refreshes the updater and clears the activity's update-failed flag on success. A request
 * exception is only logged and leaves the flag as it was, while other exceptions propagate.
 */
package app.main

import com.nortavan.app.activities.MainActivity
import com.nortavan.core.foundation.requests.FAURLRequestException
import kotlinx.coroutines.CoroutineScope

class RunUpdaterCoroutine(
    val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            activity.updater.refresh()
            activity.updateFailed.value = false
        } catch (exception: FAURLRequestException) {
            exception.printStackTrace()
        }
    }
}
