/*
 * Acts once on the current update state. An available update starts the update flow through the
 * given result launcher. Download progress and completion set the two download flags, a failed
 * check is logged, and a failed update dispatches an error message to the MessageTarget class. Any
 * other state does nothing.
 */
package app.main

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.MutableState
import com.nortavan.app.activities.MainActivity
import com.google.android.play.core.appupdate.AppUpdateOptions
import kotlinx.coroutines.CoroutineScope
import app.state.FailureResult as ErrorMessage
import app.state.EventBus as MessageCenter
import app.state.DefaultHandler as MessageTarget
import app.update.CheckFailed as CheckFailedState
import app.update.Ready as DownloadedState
import app.update.DownloadProgress as DownloadingState
import app.update.UpdateState as FAVersionState
import app.update.Update as UpdateAvailableState
import app.update.UpdateFailed as UpdateFailedState

/**
 * Reacts to the current app version state: starts the update flow, tracks the download,
 * logs failed checks and reports update errors.
 */
class UpdateStateCoroutine(
    val activity: MainActivity,
    val updateLauncher: ActivityResultLauncher<IntentSenderRequest>,
    val messageCenter: MessageCenter,
    val context: Context,
    val updateState: MutableState<FAVersionState>,
    val isDownloading: MutableState<Boolean>,
    val isDownloaded: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (val state = updateState.value) {
            is UpdateAvailableState -> {
                val appUpdater = activity.appUpdater
                val launcher = updateLauncher
                // The launch also needs the app updater's own state to be an available update with
                // a non-null result; otherwise nothing starts and no error is raised.
                val current = appUpdater.state.value as? UpdateAvailableState
                if (current != null) {
                    val updateInfo = current.result
                    if (updateInfo != null) {
                        val appUpdateInfo = updateInfo.updateInfo
                        // A null staleness counts as -1, so an unknown value takes type 0. A value
                        // of 4 also gives type 0, while 5 or 7 give type 1.
                        val stalenessDays = appUpdateInfo.clientVersionStalenessDays()
                        // Update type 1 once the value reaches five, type 0 below that.
                        if ((stalenessDays ?: -1) >= 5) {
                            val setProperties = 0 or 1 or 2
                            if (setProperties != 3) {
                                val builder = StringBuilder()
                                if ((setProperties and 1) == 0) {
                                    builder.append(" appUpdateType")
                                }
                                if ((setProperties and 2) == 0) {
                                    builder.append(" allowAssetPackDeletion")
                                }
                                throw IllegalStateException("Missing required properties:" + builder.toString())
                            }
                            // The launcher receives the result of the update flow, so whoever
                            // registered it decides how that result is handled.
                            appUpdater.uiState.startUpdateFlowForResult(appUpdateInfo, launcher, AppUpdateOptions.defaultOptions(1))
                        } else {
                            val setProperties = 0 or 1 or 2
                            if (setProperties != 3) {
                                val builder = StringBuilder()
                                if ((setProperties and 1) == 0) {
                                    builder.append(" appUpdateType")
                                }
                                if ((setProperties and 2) == 0) {
                                    builder.append(" allowAssetPackDeletion")
                                }
                                throw IllegalStateException("Missing required properties:" + builder.toString())
                            }
                            appUpdater.uiState.startUpdateFlowForResult(appUpdateInfo, launcher, AppUpdateOptions.defaultOptions(0))
                        }
                    }
                }
            }
            is DownloadingState -> {
                val downloading = updateState.value as DownloadingState
                // Progress 0.4 keeps the flag true, while 1.0 or more clears it; the downloaded
                // flag is set only by the next state.
                isDownloading.value = downloading.progress < 1.0f
            }
            is DownloadedState -> {
                // Clears the downloading flag as well, since a download that ends without
                // reporting progress 1.0 would otherwise leave it true.
                isDownloading.value = false
                isDownloaded.value = true
            }
            is CheckFailedState -> {
                (updateState.value as CheckFailedState).throwable.printStackTrace()
            }
            is UpdateFailedState -> {
                // The message text comes from a string resource and goes through the same message
                // center as other results.
                messageCenter.dispatch(MessageTarget::class, ErrorMessage(context.getString(2131951666)))
            }
            else -> {}
        }
    }
}
