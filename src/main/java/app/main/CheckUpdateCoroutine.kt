/*
 * Runs the app updater's update check, then sets the button state to false once that call returns.
 */
package app.main

import androidx.compose.runtime.MutableState
import com.nortavan.app.activities.MainActivity

class CheckUpdateCoroutine(
    val activity: MainActivity,
    val button: MutableState<Boolean>,
) : suspend () -> Unit {

    override suspend fun invoke() {
        activity.appUpdater.checkForUpdate()
        button.value = false
    }
}
