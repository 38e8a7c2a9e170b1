package app.main

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.MutableState
import com.nortavan.app.activities.MainActivity
import intent.d_2
import intent.l
import kotlinx.coroutines.CoroutineScope
import messages.ErrorMessage
import messages.MessageCenter
import messages.MessageTarget
import version.CheckFailedState
import version.DownloadedState
import version.DownloadingState
import version.FAVersionState
import version.UpdateAvailableState
import version.UpdateFailedState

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
                // The update is started only when the app updater's own state is also
                // UpdateAvailableState with non-null update info; otherwise nothing happens.
                val current = appUpdater.state.value as? UpdateAvailableState
                if (current != null) {
                    val updateInfo = current.updateInfo
                    if (updateInfo != null) {
                        val appUpdateInfo = updateInfo.a
                        val stalenessDays = appUpdateInfo.d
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
                            d_2.a(appUpdateInfo, launcher, l(1))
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
                            d_2.a(appUpdateInfo, launcher, l(0))
                        }
                    }
                }
            }
            is DownloadingState -> {
                val downloading = updateState.value as DownloadingState
                // The flag stays true until progress reaches 1.0: 0.5 keeps it true, 1.0 clears
                // it.
                isDownloading.value = downloading.progress < 1.0f
            }
            is DownloadedState -> {
                // A finished download clears the downloading flag, since a final progress below
                // 1.0 may have left it set.
                isDownloading.value = false
                isDownloaded.value = true
            }
            is CheckFailedState -> {
                (updateState.value as CheckFailedState).error.printStackTrace()
            }
            is UpdateFailedState -> {
                messageCenter.post(MessageTarget::class, ErrorMessage(context.getString(2131951666)))
            }
            else -> {}
        }
    }
}
